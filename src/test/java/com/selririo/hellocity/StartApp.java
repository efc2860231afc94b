/*
 * Walks the app screen by screen under Robolectric against the backend replacement. It resolves
 * the launcher activity, builds and sets up each activity, then waits for the next activity that
 * screen starts. Each screen is recorded by printing its visible non-empty texts and drawing its
 * decor view into a PNG under target/screens. The walk ends when a screen starts no activity
 * within five seconds.
 */
package com.selririo.hellocity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part, run by name (see README). It launches the manifest's launcher
 * activity against the backend replacement, then each activity the app starts in turn, and for
 * each screen prints its visible texts and saves a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher activity, and the class name
        // found is then set so the same intent can build the first screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);

        // Each pass builds the activity that intent names; the loop ends once a screen has started
        // nothing, leaving intent null.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Intent next = null;
            // Polls in 200 ms steps for at most 5 seconds, about 25 polls, and settle runs the
            // main looper so posted work gets the chance to start the next activity.
            long deadline = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < deadline) {
                settle(200);
                next = shadowOf(app).getNextStartedActivity();
            }
            show(screen, activity);
            intent = next;
        }
    }

    private static void show(int screen, Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + screen + ": " + name + " (" + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screen 2 of an activity class Foo is saved as 2-Foo.png, so repeated classes never
        // overwrite each other.
        File file = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    private static void printTexts(View view) {
        // A hidden view returns here before the recursion below, so none of its children are
        // printed either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
