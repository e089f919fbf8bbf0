package ru.zendavex.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

/**
 * Starts the app in its host here, Robolectric, as a device's launcher would: resolves the manifest's MAIN/LAUNCHER
 * entry through the package manager, starts that activity, and then does the activity manager's part: it starts
 * each activity the app asks for, stops and finishes the ones it leaves, and lets the main looper run on real time.
 * It prints each screen that the app reaches (the activity and the fragments it shows) and, once the screens stop
 * changing, writes a PNG of the last screen's window. The app's data folder (its settings, database, saved login)
 * is kept between runs in the folder given as the first argument, as a device keeps it between starts.
 * It taps nothing and adds no data: what shows is what the app does by itself.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RunApp {
    private static final long STEP_MS = 50;
    private static final long SETTLED_MS = 6000;
    private static final long LONGEST_MS = 90_000;

    // Robolectric loads this class again in its sandbox, so the arguments reach the run as system properties.
    private final Path stateDir = Paths.get(System.getProperty("run.appData"));
    private final Path picture = Paths.get(System.getProperty("run.picture"));

    private final Deque<ActivityController<? extends Activity>> tasks = new ArrayDeque<>();
    private String lastScreen = "";

    public static void main(String[] args) {
        System.setProperty("run.appData", Paths.get(args.length > 0 ? args[0] : "target/run/app-data").toAbsolutePath().toString());
        System.setProperty("run.picture", Paths.get(args.length > 1 ? args[1] : "target/run/last-screen.png").toAbsolutePath().toString());
        Result result = new JUnitCore().run(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The data folder is laid out before the application starts, as it survives on a device.
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("ru.zendavex.app-dataDir");
        copyTree(stateDir, dataDir);
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launch, 0);
        if (entries.isEmpty())
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        String alias = entries.get(0).activityInfo.name;
        String target = entries.get(0).activityInfo.targetActivity != null ? entries.get(0).activityInfo.targetActivity : alias;
        System.out.println("Launcher entry " + alias + " -> " + target);
        start(launch.setComponent(new ComponentName(app, target)));

        long settledSince = System.currentTimeMillis(), started = settledSince;
        while (System.currentTimeMillis() - settledSince < SETTLED_MS && System.currentTimeMillis() - started < LONGEST_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null)
                start(next);
            dropFinished();
            if (printScreen())
                settledSince = System.currentTimeMillis();
        }
        if (tasks.isEmpty()) {
            System.out.println("The app closed its last screen.");
        } else {
            writePicture(tasks.peek().get());
        }
        copyTree(dataDir, stateDir);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("(an activity outside the app was asked for: " + intent + ")");
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        ActivityController<? extends Activity> current = tasks.peek();
        if (current != null)
            current.pause().stop();
        if (clearTask) {
            while (!tasks.isEmpty())
                tasks.pop().destroy();
        }
        tasks.push(Robolectric.buildActivity(cls, intent).setup());
        printScreen();
    }

    private void dropFinished() {
        boolean topFinished = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(tasks)) {
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                topFinished |= controller == tasks.peek();
                tasks.remove(controller);
                if (!controller.get().isDestroyed())
                    controller.pause().stop().destroy();
            }
        }
        if (topFinished && !tasks.isEmpty())
            tasks.peek().restart().start().resume();
    }

    /** Prints the screen when it changed; returns whether it did. */
    private boolean printScreen() {
        if (tasks.isEmpty())
            return false;
        Activity activity = tasks.peek().get();
        StringBuilder screen = new StringBuilder(activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            List<String> shown = new ArrayList<>();
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (fragment.isVisible())
                    shown.add(fragment.getClass().getName());
            if (!shown.isEmpty())
                screen.append(" showing ").append(String.join(", ", shown));
        }
        if (screen.toString().equals(lastScreen))
            return false;
        lastScreen = screen.toString();
        System.out.println("Screen: " + lastScreen);
        return true;
    }

    private void writePicture(Activity activity) throws IOException {
        View window = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        window.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        Files.createDirectories(picture.getParent());
        try (FileOutputStream out = new FileOutputStream(picture.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the last screen: " + picture);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from))
            return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path copy = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path))
                    Files.createDirectories(copy);
                else
                    Files.copy(path, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
