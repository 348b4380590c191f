/*
 * Main menu and holder of state shared across the app. Its public static fields keep the device
 * id, the logged-in user and the server configuration, and other screens read them directly: stf,
 * tef and uef send utmf.deviceId, and stf prefills from the config fields. onCreate plays the
 * notification sound, resets the login, forces the locale, derives deviceId, then starts
 * loadConfigs and the storage permission request. Most buttons check loginId and either show the
 * comment4 message or open another screen, and onResume refreshes the labels and accessLevel.
 */
package com.example.user.kalkul;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wpsoft.id.kalkul.R;

public class utmf extends AppCompatActivity {

    /**
     * Like the other config fields below, it stays null until loadConfigs receives its key.
     */
    public static String expiryDate;
    Intent intent;

    /**
     * Not used as an id itself; onCreate only compares it with the comment17 resource to choose
     * how deviceId is formed.
     */
    public static String savedDeviceId;
    /**
     * Sent with every request in the screens shown. It is set in onCreate before loadConfigs,
     * which sends it.
     */
    public static String deviceId;

    /**
     * Ranges over 0 to 3. The values 0, 1 and 2 stand for the three known level names, and 3 means
     * no user or an unknown level, as set by onResume and logout.
     */
    public static int accessLevel;

    /**
     * An empty string means nobody is logged in. The menu buttons call equals on it, so it must
     * not be null once onCreate has run.
     */
    public static String loginId;
    public static String userName;
    public static String userLevel;

    public static String address;
    public static String appVersion;
    public static String city;
    public static String contact;
    public static String discount;
    public static String name1;
    public static String name2;
    public static String service;
    public static String tax;

    public static String cashAccount;
    public static String creditAccount;
    public static String generalAccount;
    public static String tableAccount;

    TextView userLabel;
    TextView levelLabel;
    TextView nameLabel;

    public void btnabout(View view)
    {
        intent = new Intent(getApplicationContext(), abf.class);
        startActivity(intent);
    }

    /**
     * Same gate as the other menu buttons. It tests only for an empty loginId, not accessLevel, so
     * any logged-in level can open this screen.
     */
    public void btnbillclick(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), ob1f.class);
            startActivity(intent);
        }
    }

    public void btnbilldnotifclick(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), b1dnf.class);
            startActivity(intent);
        }
    }

    /**
     * Yes closes only this activity. No is given a null listener, which just dismisses the dialog.
     */
    public void btnexitclick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure ?");

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    public void btnitem(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), itf.class);
            startActivity(intent);
        }
    }

    public void btnitemcat(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), icf.class);
            startActivity(intent);
        }
    }

    public void btnloginclick(View view)
    {
        intent = new Intent(getApplicationContext(), lgf.class);
        startActivity(intent);
    }

    /**
     * Clears the static login fields and the labels right away instead of waiting for onResume.
     * accessLevel 3 matches what onResume derives from an empty userLevel.
     */
    public void btnlogoutclick(View view)
    {
        loginId = "";
        userName = "";
        userLevel = "";
        accessLevel = 3;
        userLabel.setText("User : " + userName);
        levelLabel.setText("Level : " + userLevel);
    }

    public void btnpaymenttype(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), pytf.class);
            startActivity(intent);
        }
    }

    public void btnrepbill(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), rb1f.class);
            startActivity(intent);
        }
    }

    public void btnrepbilld(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), rb1df.class);
            startActivity(intent);
        }
    }

    public void btnrepbillpayment(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), rb1pyf.class);
            startActivity(intent);
        }
    }

    public void btnrepsalesdaily(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), rsdf.class);
            startActivity(intent);
        }
    }

    public void btnrepsalesperprod(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), rsppf.class);
            startActivity(intent);
        }
    }

    public void btnsettingclick(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), stf.class);
            startActivity(intent);
        }
    }

    /**
     * Opens scf with id1_bill empty and with id2_bill and int_supcus both "0"; btntable sends tbf
     * the same pattern with int_table.
     */
    public void btnsupcus(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), scf.class);
            intent.putExtra("id1_bill","");
            intent.putExtra("id2_bill","0");
            intent.putExtra("int_supcus", "0");
            startActivity(intent);
        }
    }

    public void btntable(View view)
    {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), tbf.class);
            intent.putExtra("id1_bill","");
            intent.putExtra("id2_bill", "0");
            intent.putExtra("int_table", "0");
            startActivity(intent);
        }
    }

    public void btnuser(View view) {
        if (loginId.equals(""))
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.comment4),
                    Toast.LENGTH_SHORT
            ).show();
        }else{
            intent = new Intent(getApplicationContext(), usf.class);
            startActivity(intent);
        }
    }

    /**
     * onRequestPermissionsResult compares against this code to recognise the storage request.
     */
    int permissionRequestCode = 1;
    /**
     * Asks only while WRITE_EXTERNAL_STORAGE is not granted, so launches after a grant skip the
     * system dialog.
     */
    void requestStoragePermission()
    {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    permissionRequestCode
            );
        }
    }

    /**
     * Fetches the server's list of name and value pairs for deviceId and copies each known name
     * into its static field. enqueue returns at once, so readers see the values only after the
     * reply. Values stay strings; discount, tax and service are not parsed. Unknown names are
     * ignored, a repeated name leaves its last value, and names missing from the list leave their
     * field unchanged, which is null on a fresh start.
     */
    void loadConfigs()
    {
        Call<List<ConfigModel>> call;
        call = ApiClient.getClient().create(ApiService.class).fetchConfig(deviceId);
        call.enqueue( new Callback<List<ConfigModel>>() {
            @Override
            public void onFailure(Call<List<ConfigModel>> call, Throwable throwable) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error ..",
                        Toast.LENGTH_SHORT
                ).show();
            }
            @Override
            public void onResponse(Call<List<ConfigModel>> call, Response<List<ConfigModel>> response) {
                // Retrofit gives a null body for non-2xx replies, so this catches error statuses
                // as well as an empty reply. In that case no field is touched.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<ConfigModel> list = response.body();
                for (int i = 0; i < list.size(); i++)
                {
                    // A null config name would throw NullPointerException in this String switch.
                    // For example, an entry "flt_tax" with value "10" sets tax to "10", which stf
                    // later shows in its tax box.
                    switch (list.get(i).getvch_config())
                    {
                        case "vch_name1" :
                            name1 = list.get(i).getvch_value();
                            break;
                        case "vch_name2" :
                            name2 = list.get(i).getvch_value();
                            break;
                        case "vch_city" :
                            city = list.get(i).getvch_value();
                            break;
                        case "vch_address" :
                            address = list.get(i).getvch_value();
                            break;
                        case "vch_contact" :
                            contact = list.get(i).getvch_value();
                            break;
                        case "flt_disc" :
                            discount = list.get(i).getvch_value();
                            break;
                        case "flt_tax" :
                            tax = list.get(i).getvch_value();
                            break;
                        case "flt_service" :
                            service = list.get(i).getvch_value();
                            break;
                        case "vch_appver" :
                            appVersion = list.get(i).getvch_value();
                            break;
                        case "int_umum" :
                            generalAccount = list.get(i).getvch_value();
                            break;
                        case "int_cash" :
                            cashAccount = list.get(i).getvch_value();
                            break;
                        case "int_credit" :
                            creditAccount = list.get(i).getvch_value();
                            break;
                        case "int_table" :
                            tableAccount = list.get(i).vch_value;
                            break;
                        case "dtm_exp" :
                            expiryDate = list.get(i).getvch_value();
                            break;
                    }
                }

                // Reached only after a reply with a body. If either name key was absent, Java
                // string concatenation puts the text null in its place.
                nameLabel.setText("*  " + name1 + "  *  " + name2 + "  *");
            }
        } );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // An empty grantResults array, which the platform passes when the request is interrupted,
        // counts as denied and shows the toast. A grant does nothing further.
        if (requestCode == permissionRequestCode)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {}
            else {
                Toast.makeText(
                        this,
                        "Permission denied.",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utmf);

        userLabel = (TextView)findViewById(R.id.txvwuser);
        levelLabel = (TextView)findViewById(R.id.txvwlevel);
        nameLabel = (TextView)findViewById(R.id.txvwname);

        // Any exception from looking up or playing the notification sound is printed and ignored,
        // so startup carries on.
        try{
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            ringtone.play();
        } catch(Exception e) { e.printStackTrace(); }

        // Every creation of this activity starts logged out. These must be set before onResume
        // switches on userLevel and the buttons call equals on loginId.
        loginId = "";
        userName = "";
        userLevel = "";
        accessLevel = 3;

        // Sets both the JVM default locale and the base context's resource configuration to a
        // Locale built from the code "us", so resource lookups after this point use it.
        Locale locale = new Locale("us");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics()
        );

        SharedPreferences sharedPref = getSharedPreferences(
                getResources().getString(R.string.comment16),
                Context.MODE_PRIVATE
        );
        // If the comment15 key is present in the comment16 preferences, its stored string is used;
        // otherwise savedDeviceId becomes the comment17 resource string.
        savedDeviceId = (sharedPref.contains(getResources().getString(R.string.comment15)))
                ? sharedPref.getString(getResources().getString(R.string.comment15), "")
                : getResources().getString(R.string.comment17);

        // A value equal to comment17, which includes the case with no stored entry, selects the
        // comment0 resource as the device id. Any other stored value selects the platform
        // ANDROID_ID.
        deviceId = (savedDeviceId.equals(getResources().getString(R.string.comment17)))
                ? getResources().getString(R.string.comment0)
                : Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // loadConfigs must follow the deviceId assignment because it sends deviceId; the
        // permission request does not depend on it.
        loadConfigs();
        requestStoragePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and each time the menu returns to the foreground, so changes other
        // screens make to userName and userLevel show up here.
        userLabel.setText("User : " + userName);
        levelLabel.setText("Level : " + userLevel);

        // userLevel must be non-null here, and onCreate and logout set it to "". For example,
        // "Cashier" gives accessLevel 1, while "" or any unknown name gives 3.
        switch (userLevel)
        {
            case "Administrator":
                accessLevel = 0;
                break;
            case "Cashier":
                accessLevel = 1;
                break;
            case "Order":
                accessLevel = 2;
                break;
            default:
                accessLevel = 3;
                break;
        }
    }
}
