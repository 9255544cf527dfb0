/*
 * Stand-in for a phone: the README's start command. Starts the backend stand-in on loopback, points the
 * app at it, and runs the app on Robolectric from its launcher (see Launch), then stops the backend.
 */
package stub.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import stub.backend.BackendServer;

public final class AppHost {
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = BackendServer.start(port);
        System.setProperty("chzx.api.baseUrl", backend.baseUrl());
        System.out.println("backend stand-in at " + backend.baseUrl());
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
