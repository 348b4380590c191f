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
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import wpsoft.id.kalkul.R;

/** Drives the app's screens as a user would: opens what a screen starts, types, taps, confirms. */
public final class Screens {

    private Screens() {}

    private static final Map<Activity, ActivityController<?>> screens = new IdentityHashMap<>();
    private static utmf menu;

    /** Opens the main menu with its settings loaded from the stand-in. */
    public static utmf menu() throws Exception {
        // as on a device where the user granted it before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = open(utmf.class, new Intent());
        return menu;
    }

    /** Fresh databases and the main menu with the seeded Administrator signed in. */
    public static utmf signedIn() throws Exception {
        StandIn.fresh();
        utmf menu = menu();
        signIn(menu, "admin");
        return menu;
    }

    /** Comes back to the main menu, which resumes. */
    public static void backToMenu() throws Exception {
        back(menu);
    }

    /** Comes back to a screen, which resumes (and reloads what it shows). */
    public static void back(Activity screen) throws Exception {
        screens.get(screen).pause().resume();
        StandIn.settle();
    }

    /** Leaves a screen by Back: it finishes and the system destroys it. */
    public static void leave(Activity screen) {
        screen.onBackPressed();
        screens.get(screen).pause().stop().destroy();
    }

    /** Opens a screen with the given extras, then waits for what it loads. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        StandIn.settle();
        return controller.get();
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

    /** Opens a menu entry's screen. */
    public static <T extends Activity> T entry(utmf menu, String label) throws Exception {
        press(menu, label);
        return follow(menu);
    }

    /** The visible cells of each body row of a list screen's table, joined by "|". */
    public static List<String> rows(Activity list, int tableId) {
        TableLayout table = list.findViewById(tableId);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View cell = row.getChildAt(j);
                if (cell.getVisibility() != View.VISIBLE || !(cell instanceof TextView) || cell instanceof CheckBox) continue;
                cells.append(cells.length() == 0 ? "" : "|").append(((TextView) cell).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    /** Taps body row i of a list screen's table. */
    public static void tapRow(Activity list, int tableId, int i) {
        ((TableLayout) list.findViewById(tableId)).getChildAt(i + 1).performClick();
    }

    /** Adds a user through the user list and its form, as the signed-in Administrator. */
    public static void addUser(utmf menu, String name, String password, int level) throws Exception {
        usf users = entry(menu, "User");
        press(users, "Add");
        uef form = follow(users);
        type(form, R.id.edtxuser, name);
        type(form, R.id.edtxpass, password);
        ((Spinner) form.findViewById(R.id.spnrlevel)).setSelection(level);
        press(form, "Save");
        backToMenu();
    }

    /** Adds an item category and an item in it through their list screens and forms. */
    public static void addItem(utmf menu, String category, String item, String price) throws Exception {
        icf categories = entry(menu, "Item Category");
        press(categories, "Add");
        icef categoryForm = follow(categories);
        type(categoryForm, R.id.edtxitemcat, category);
        press(categoryForm, "Save");
        backToMenu();
        itf items = entry(menu, "Item");
        press(items, "Add");
        ief itemForm = follow(items);
        type(itemForm, R.id.edtxitem, item);
        type(itemForm, R.id.edtxprice, price);
        Spinner categorySpinner = itemForm.findViewById(R.id.spnritemcat);
        for (int i = 0; i < categorySpinner.getCount(); i++) {
            if (categorySpinner.getItemAtPosition(i).equals(category)) categorySpinner.setSelection(i);
        }
        press(itemForm, "Save");
        backToMenu();
    }

    /** Picks a day in a screen's calendar, as a tap on it does (month from 1). */
    public static void pickDate(Activity screen, int year, int month, int day) throws Exception {
        CalendarView calendar = screen.findViewById(R.id.clvw);
        Object delegate = field(calendar, CalendarView.class, "mDelegate");
        CalendarView.OnDateChangeListener listener = (CalendarView.OnDateChangeListener)
                field(delegate, delegate.getClass(), "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month - 1, day);
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The visible texts of each row of a screen's list (RecyclerView), joined by "|". */
    public static List<String> listed(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rcvw);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View cell = row.getChildAt(j);
                if (cell.getVisibility() != View.VISIBLE || cell instanceof Button) continue;
                cells.append(cells.length() == 0 ? "" : "|").append(((TextView) cell).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    /** Taps the button (select or done) of row i of a screen's list. */
    public static void tapListButton(Activity screen, int i, int buttonId) throws Exception {
        listed(screen);
        RecyclerView list = screen.findViewById(R.id.rcvw);
        list.getChildAt(i).findViewById(buttonId).performClick();
        StandIn.settle();
    }
}
