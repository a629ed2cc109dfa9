/*
 * Runs the order-entry screen. It shows the product name passed in the extras and collects glass
 * dimensions, counts, a note, the sealant type and a length-or-width choice. Each validated entry
 * is appended as an ordermodel to a cart that lives as a JSON array under "orders" in the
 * cartSharedprefrence file. Before each append, the static list cart.cartData is rebuilt from that
 * stored JSON and then handed back to cartSharedprefrence.saveprefrence, so the list is a working
 * copy of the stored array. The static notificationCount is set from the stored array on creation
 * and incremented on each accepted add. The cart button opens cart only once "orders" exists.
 */
package com.quavinor.glassfactoryapp;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quavinor.glassfactoryapp.models.ordermodel;

import java.util.ArrayList;

public class oredersend extends AppCompatActivity {
    EditText customername, handnumber, tall, width, takhreemnumber, qty, sidename, note;
    EditText proName;
    Spinner spinner, spinner2;
    /**
     * isAdd becomes true after each append. isnull is set when the no-cart branch of
     * SaveShareddata finds all four dimension fields empty.
     */
    Boolean isAdd,isnull;
    /**
     * Labels that SaveShareddata stores as TALLSHAFT and WIDTHHFT; it sets the label for the
     * unchecked box to "".
     */
    String chktall,chkwidth;
    String proname,proId,proImg,proDesc;
    ImageView back;
    /**
     * Matched against the request code in onActivityResult when cart returns.
     */
    private static final int MY_REQUEST_CODE = 1;
    Button btnadd, btncart;
CheckBox checktall,checkwidth;
SharedPreferences setting;
    /**
     * Static, so the count is shared by all instances of this screen and lasts as long as the
     * process.
     */
    public static int notificationCount=0;
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private final static String default_notification_channel_id = "default" ;
public oredersend(){
    // Both fields are Boolean objects and would otherwise start as null.
    isnull=isAdd= false;
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oredersend);
       proName = findViewById(R.id.ProNme);
         // Reset on each creation; SaveShareddata rebuilds the list from the stored cart before
         // appending anyway.
         cart.cartData = new ArrayList<>();

        btncart = findViewById(R.id.cartbtn);
        btnadd = findViewById(R.id.addId);
        back = findViewById(R.id.backarraworder);
        checktall = findViewById(R.id.chektall);
        checkwidth = findViewById(R.id.checkwidth);
        handnumber = findViewById(R.id.handnumberid);
        tall = findViewById(R.id.tallid);
        width = findViewById(R.id.wedthid);
        takhreemnumber = findViewById(R.id.takhreemid);
        qty = findViewById(R.id.qtyid);
        note = findViewById(R.id.noteid);

        proName.setEnabled(false);


        Intent getintent = getIntent();
       proname = getintent.getStringExtra("proName");
        Log.e(TAG, "onCreate: "+proname );
        // Only an empty string redirects to productDetials, and this screen stays open behind it.
        // A missing extra is null and falls through to the else branch.
        if ("".equals(proname)){
            Intent intent= new Intent(this,productDetials.class);
            startActivity(intent);
        }
        else {

            proDesc = getintent.getStringExtra("proDesc");
            proImg = getintent.getStringExtra("proImg");
            Log.e(TAG, "checkimage: "+proImg );
            proId = getintent.getStringExtra("proId");
            proName.setText(proname);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first removes this screen from the back stack; the following
                // startActivity still runs because finish() only schedules destruction.
                finish();
                Intent i = new Intent(oredersend.this,Glassproduct.class);
                startActivity(i);
            }
        });

        setting = getSharedPreferences(cartSharedprefrence.PREFS_NAME,MODE_PRIVATE);
        // Example: a stored array of 3 items sets notificationCount to 3. When the key is absent,
        // the static value from earlier is kept.
        if (setting.contains("orders")){
            String jsoncart= setting.getString("orders",null);
            Gson gson = new Gson();
            ordermodel[] cartItem =gson.fromJson(jsoncart,ordermodel[].class);
            if (cartItem.length>0){
                 notificationCount = cartItem.length;
            }
            else {
                notificationCount = 0;
            }
        }
      // These two listeners make the checkboxes mutually exclusive: checking one unchecks the
      // other and records its label.
      checktall.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (checktall.isChecked()){
                  checkwidth.setChecked(false);
                  chktall="الطول";

              }
              else if (checkwidth.isChecked()){
                  checktall.setChecked(false);
                  chkwidth="العرض";

              }
          }
      });

        checkwidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkwidth.isChecked()){
                    checktall.setChecked(false);
                    chkwidth="العرض";

                }
                else if (checktall.isChecked()){
                    checkwidth.setChecked(false);
                    chktall="الطول";

                }
            }
        });

        // Checks the fields in order: qty, width, tall, takhreemnumber, handnumber, then at least
        // one checkbox. Only the first failing field gets an error on each tap. The note and the
        // spinners are not checked.
        btnadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (qty.getText().toString().isEmpty()){
                    qty.setError(getResources().getString(R.string.empty_error));
                }

             else if (width.getText().toString().isEmpty()) {
                    width.setError(getResources().getString(R.string.empty_error));
                }

             else if (tall.getText().toString().isEmpty()) {
                    tall.setError(getResources().getString(R.string.empty_error));
                }
             else if (takhreemnumber.getText().toString().isEmpty()) {
                    takhreemnumber.setError(getResources().getString(R.string.empty_error));
                }
              else   if (handnumber.getText().toString().isEmpty()){
                    handnumber.setError(getResources().getString(R.string.empty_error));
                }


             else if (!checktall.isChecked() && !checkwidth.isChecked()){
                    checktall.setError(getResources().getString(R.string.empty_error));
                }

                else {
                    try
                    {

                        // The count is raised before the save, and any exception from
                        // SaveShareddata is caught here without a message.
                        notificationCount++;
                        SaveShareddata();


                    }
                    catch (Exception e){
                    }
                }


            }
        });

        // The text of the selected item is read at save time as SECRTTYPE, so the selection
        // listener needs no body.
        spinner = findViewById(R.id.coursesspinner1);
        ArrayList<String> areas = new ArrayList<String>();
        areas.add("سكرت مسطح");
        areas.add("سكرت شفاف");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Has a single choice. SaveShareddata writes the same text as a literal into TYPESHFT
        // instead of reading this spinner.
        spinner2 = findViewById(R.id.coursesspinner);
        ArrayList<String> areas2 = new ArrayList<String>();
        areas2.add("تلميع وكسر حرف");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas2);

        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner2.setAdapter(dataAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btncart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read when tapped, so an item saved since onCreate counts. With no stored
                // cart, only a toast is shown.
                setting =getSharedPreferences(cartSharedprefrence.PREFS_NAME,MODE_PRIVATE);
                if (setting.contains("orders")) {
                    Intent opencart = new Intent(oredersend.this, cart.class);
                    startActivityForResult(opencart,MY_REQUEST_CODE);
                }
                else {
                    Toast.makeText(oredersend.this,"لاتوجد طلبات! ",Toast.LENGTH_LONG).show();
                }

            }
        });


    }




    /**
     * Builds one ordermodel from the product extras and input fields, appends it to the stored
     * cart (or starts a new one) and saves the whole list through cartSharedprefrence. It then
     * clears the text inputs; the spinner selections and checkboxes stay as they were.
     */
    public void SaveShareddata(){


        // Example: with tall checked, TALLSHAFT gets the tall label and WIDTHHFT gets "". If
        // neither box is checked, both strings keep their previous values; btnadd's validation
        // stops that case before this call.
        if (checktall.isChecked()) {
            chktall = "الطول";
            chkwidth ="";
        } else if (checkwidth.isChecked()) {
            chkwidth = "العرض";
            chktall ="";
        }

        ordermodel modlecart = new ordermodel();

        setting =getSharedPreferences(cartSharedprefrence.PREFS_NAME,MODE_PRIVATE);
        cart.cartData = new ArrayList<>();
        // When a cart exists, the new item is appended to it. When none exists, a one-item list is
        // saved unless all four dimension fields are empty.
        if (setting.contains("orders")){
            // Load the saved cart first so the new item is appended to it
            String jsoncart= setting.getString("orders",null);
            Gson gson = new Gson();
            ordermodel[] cartItem =gson.fromJson(jsoncart,ordermodel[].class);

             // Example: a stored [A, B] becomes cartData [A, B, new] after the append below.
             if (cartItem.length>0) {

                 for (ordermodel getpervousecart : cartItem) {
                     cart.cartData.add(getpervousecart);

                 }
             }


            modlecart.setPro_name(proname);
            modlecart.setPro_desc(proDesc);
            modlecart.setPro_img(proImg);
            modlecart.setPro_id(proId);

            // TYPESHFT is always this fixed text, the only choice offered by spinner2.
            modlecart.setTYPESHFT("تلميع وكسر حرف");
            modlecart.setHANDNUMBER(handnumber.getText().toString());
            modlecart.setNOTE(note.getText().toString());
            modlecart.setQTY(qty.getText().toString());
            modlecart.setSECRTTYPE(spinner.getSelectedItem().toString());
            modlecart.setTALL(tall.getText().toString());
            modlecart.setWIDTH(width.getText().toString());
            modlecart.setTKHREEMNUMB(takhreemnumber.getText().toString());
            modlecart.setTALLSHAFT(chktall);
            modlecart.setWIDTHHFT(chkwidth);
           cart.cartData.add(modlecart);
            cartSharedprefrence cartSharedprefrence = new cartSharedprefrence();
            // The whole list is passed, so the stored array is replaced by the old items plus the
            // new one.
            cartSharedprefrence.saveprefrence(this,cart.cartData);



            isAdd = true;

            // The note is cleared too. qty and the other fields start empty for the next item.
            handnumber.setText("");
            tall.setText("");
            width.setText("");
            takhreemnumber.setText("");
            qty.setText("");
            note.setText("");
        }
        else {

// When reached from btnadd, these fields have already passed the empty checks, so the else branch
// runs and a new cart is created.
if (handnumber.getText().toString().isEmpty()  && tall.getText().toString().isEmpty()  && width.getText().toString().isEmpty()  && takhreemnumber.getText().toString().isEmpty()) {
    isnull=true;
}
else {
    modlecart.setPro_name(proname);
    modlecart.setPro_desc(proDesc);
    modlecart.setPro_img(proImg);
    modlecart.setPro_id(proId);

    modlecart.setTYPESHFT("تلميع وكسر حرف");
    modlecart.setHANDNUMBER(handnumber.getText().toString());
    modlecart.setNOTE(note.getText().toString());
    modlecart.setQTY(qty.getText().toString());
    modlecart.setSECRTTYPE(spinner.getSelectedItem().toString());
    modlecart.setTALL(tall.getText().toString());
    modlecart.setWIDTH(width.getText().toString());
    modlecart.setTKHREEMNUMB(takhreemnumber.getText().toString());
    modlecart.setTALLSHAFT(chktall);
    modlecart.setWIDTHHFT(chkwidth);
    cart.cartData.add(modlecart);
    cartSharedprefrence cartSharedprefrence = new cartSharedprefrence();
    cartSharedprefrence.saveprefrence(this,cart.cartData);



    isAdd = true;

    handnumber.setText("");
    tall.setText("");
    width.setText("");
    takhreemnumber.setText("");
    qty.setText("");
    note.setText("");
}
            Log.e(TAG, "SaveShareddata: "+chktall );
            Log.e(TAG, "getwidth: "+chkwidth );


        }




    }
    /**
     * Writes cart.cartData as JSON under the same "orders" key. apply() writes asynchronously,
     * unlike commit().
     */
    public void saveData() {

        SharedPreferences pref = getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(cart.cartData);
        prefsEditor.putString("orders", json);


        prefsEditor.apply();
        Log.e(TAG, "prefResponse: "+json );
        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs when cart returns; the result code and data are ignored.
        if (requestCode == MY_REQUEST_CODE){

            Log.e(TAG, "onActivityResult: dsffsf" );
        }
    }
}
