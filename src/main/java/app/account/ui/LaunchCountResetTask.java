/*
 * Resets the fragment's press count to 0 unless it grew beyond the value captured at construction,
 * that is, unless another press was counted meanwhile.
 */
package app.account.ui;

class LaunchCountResetTask implements Runnable {
    final EditProfileFragment fragment;
    final int launchCountSnapshot;

    LaunchCountResetTask(EditProfileFragment fragment) {
        this.fragment = fragment;
        launchCountSnapshot = fragment.getDevMenuLaunchCount();
    }

    @Override
    public void run() {
        if (launchCountSnapshot >= fragment.getDevMenuLaunchCount()) {
            fragment.setDevMenuLaunchCount(0);
        }
    }
}
