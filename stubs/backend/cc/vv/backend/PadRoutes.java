package cc.vv.backend;

/**
 * Part of the backend stand-in: the endpoints of the Pad area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 */
class PadRoutes {

    static void register(Backend b) {
    }
}
