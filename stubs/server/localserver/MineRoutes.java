// Part of the local stand-in server: the paths of the mine screens.
package localserver;

class MineRoutes {

    static void register(LocalServer server) {
    }
}
