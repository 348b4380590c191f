package com.example.user.kalkul;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wpsoft.id.kalkul.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StandIn.fresh();
    }

    @Test
    public void mainMenuShowsTheShopNamesFromTheServer() throws Exception {
        utmf menu = Robolectric.buildActivity(utmf.class).setup().get();
        TextView names = menu.findViewById(R.id.txvwname);

        // The server's answer arrives asynchronously, so the check waits for the text rather than
        // asserting at once.
        StandIn.until(() -> names.getText().toString().contains("Sample Shop"));

        assertEquals("*  Sample Shop  *  Main Street  *", names.getText().toString());
        assertEquals("User : ", ((TextView) menu.findViewById(R.id.txvwuser)).getText().toString());
    }

    @Test
    public void anErrorStatusLeavesTheMenuWithANotice() throws Exception {
        StandIn.answerErrors(true);
        utmf menu = Robolectric.buildActivity(utmf.class).setup().get();
        // Nothing visible changes on an error, so this waits only until the failed call is
        // handled.
        StandIn.settle();

        assertEquals("Error ..", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) menu.findViewById(R.id.txvwname)).getText().toString());
    }
}
