package com.selririo.module.gblibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Shortcuts for starting activities, swapping fragments and showing toasts.
 */
public class ActivityHelper {

    /**
     * Starts the given class with the intent, so its extras and data are kept.
     */
    public static void startActivity(Intent intent, Activity activity, Class<?> cls) {
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    /**
     * Starts the given class and finishes the caller, so Back does not return to it.
     */
    public static void startActivityNoHistory(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * Replaces the fragment in the container. The change goes on the back stack, so Back shows
     * the previous fragment again.
     */
    public static void remplaceFragment(FragmentActivity activity, Fragment fragment, int container) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows a short toast.
     */
    public static void displayToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
