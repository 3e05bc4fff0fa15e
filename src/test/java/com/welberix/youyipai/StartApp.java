package com.welberix.youyipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welberix.youyipai.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app as a phone starts it (BCApplication, then the manifest's launcher
 * activity) against the backend stand-in, agrees to the privacy dialog, opens each tab of
 * MainActivity and writes a screenshot of each screen to target/screens/ (or the build dir given
 * by -DbuildDir). Not one of the tests; run it with {@code mvn -B test -Dtest=StartApp}.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private final File screens = new File(System.getProperty("buildDir", "target"), "screens");

    @Test
    public void start() throws Exception {
        File[] old = screens.listFiles((dir, name) -> name.endsWith(".png"));
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals("launcher activities", 1, launchers.size());
        ActivityInfo info = launchers.get(0).activityInfo;
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity launcher = open(Class.forName(info.name).asSubclass(Activity.class), launch);

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shown", privacy != null && privacy.isShowing());
        frames(10);
        shot("01-privacy", launcher, privacy);
        privacy.findViewById(R.id.tv_agree).performClick();

        MainActivity main = openNext(launcher, MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMain)).getChildAt(0);
        String[] names = {"02-home", "04-auction", "05-mine"};
        for (int i = 0; i < names.length; i++) {
            if (i > 0) tabs.getChildAt(i).performClick();
            final Fragment shown = shownFragment(main);
            waitFor(() -> loaded(shown.getView()));
            frames(100);
            shot(names[i], main, null);
            if (i == 0) {
                // the rest of the home list, as a swipe up shows it
                ((RecyclerView) shown.getView().findViewById(R.id.recycler_view))
                        .scrollBy(0, main.getResources().getDisplayMetrics().heightPixels * 2 / 3);
                frames(100);
                shot("03-home-scrolled", main, null);
            }
        }
    }

    /** The fragment of MainActivity's tab that is showing. */
    private static Fragment shownFragment(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        throw new AssertionError("no tab shown");
    }

    /** Whether the lists and pagers on screen under the view have their data. */
    private static boolean loaded(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return true;
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    /**
     * Lets the main looper run `count` frames of 16 ms, while Glide loads and decodes images on
     * its own threads and posts them back.
     */
    private static void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** Draws the activity's window (and the dialog's over it, dimmed) at screen size into a PNG. */
    private void shot(String name, Activity activity, Dialog dialog) throws IOException {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        decor.draw(canvas);
        if (dialog != null) {
            Window window = dialog.getWindow();
            canvas.drawColor(Color.argb((int) (255 * window.getAttributes().dimAmount), 0, 0, 0));
            View dialogDecor = window.getDecorView();
            int dialogWidth = window.getAttributes().width > 0 ? window.getAttributes().width : width;
            dialogDecor.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogDecor.layout(0, 0, dialogDecor.getMeasuredWidth(), dialogDecor.getMeasuredHeight());
            canvas.translate((width - dialogDecor.getWidth()) / 2f, (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        screens.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
