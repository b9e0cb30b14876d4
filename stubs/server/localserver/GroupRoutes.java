// Part of the local stand-in server: the paths of the group screens.
package localserver;

class GroupRoutes {

    static void register(LocalServer server) {
    }
}
