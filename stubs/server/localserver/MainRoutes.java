// Part of the local stand-in server: the paths of the main screens.
package localserver;

class MainRoutes {

    static void register(LocalServer server) {
    }
}
