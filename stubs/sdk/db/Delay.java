// Stand-in for the evdedex messaging SDK's database queue (no registry serves the SDK); the stand-in's database
// runs its work on the calling thread.
package db;

public final class Delay {
    private Delay() {}

    public static void post(Runnable work) {
        work.run();
    }
}
