package com.example.user.kalkul;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wpsoft.id.kalkul.R;

/** Drives the app's screens as a user would: opens what a screen starts, types, taps, confirms. */
public final class Screens {

    private Screens() {}

    private static ActivityController<utmf> menu;

    /** Opens the main menu with its settings loaded from the stand-in. */
    public static utmf menu() throws Exception {
        // as on a device where the user granted it before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = Robolectric.buildActivity(utmf.class).setup();
        StandIn.settle();
        return menu.get();
    }

    /** Comes back to the main menu, which resumes. */
    public static void backToMenu() {
        menu.pause().resume();
    }

    /** Opens a screen with the given extras, then waits for what it loads. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", started);
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return open(screen, started);
    }

    /** Taps the button with that label, which calls its android:onClick handler. */
    public static void press(Activity screen, String label) throws Exception {
        View button = find(screen.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        StandIn.settle();
    }

    private static View find(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view (a button's android:onClick handler runs) and waits for the server's answers. */
    public static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        StandIn.settle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers "yes" in the confirmation dialog shown last. */
    public static void confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the login screen opened from the menu; back on the menu it resumes. */
    public static void signIn(utmf menu, String password) throws Exception {
        press(menu, "Login");
        lgf login = follow(menu);
        type(login, R.id.edtxpass, password);
        press(login, "Login");
        backToMenu();
    }
}
