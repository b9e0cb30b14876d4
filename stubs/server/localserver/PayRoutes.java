// Part of the local stand-in server: the paths of the pay screens.
package localserver;

class PayRoutes {

    static void register(LocalServer server) {
    }
}
