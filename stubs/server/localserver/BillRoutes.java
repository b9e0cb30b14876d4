// Part of the local stand-in server: the paths of the bill screens.
package localserver;

class BillRoutes {

    static void register(LocalServer server) {
    }
}
