// Part of the local stand-in server: the paths of the shop screens.
package localserver;

class ShopRoutes {

    static void register(LocalServer server) {
    }
}
