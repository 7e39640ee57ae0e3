// Stand-in for AndroidX's FragmentManager, under its packed names; the framework's does the work.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Pops the back stack at once; false when it is empty. */
    public boolean Y() {
        return manager.popBackStackImmediate();
    }
}
