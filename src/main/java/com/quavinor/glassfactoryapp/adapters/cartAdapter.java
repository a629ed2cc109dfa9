/*
 * Shows cart lines with name, quantity and picture, and deletes a line when its remove icon is
 * tapped. A deletion removes the item at that index from the in-memory list and then removes the
 * same index from the JSON array stored under "orders" in the preferences file named by
 * cartSharedprefrence.PREFS_NAME. The two stay matched only while the list and the stored array
 * have the same order and length. The remove listener is attached in onBindViewHolder with the
 * position it was bound at.
 */
package com.quavinor.glassfactoryapp.adapters;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.cartSharedprefrence;
import com.quavinor.glassfactoryapp.models.ordermodel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class cartAdapter extends RecyclerView.Adapter<cartAdapter.ViewHolder> {
    private ArrayList<ordermodel> cartholder;

    private Context contexn;
    cartSharedprefrence preferences;
    /**
     * Overwritten on each bind, so it holds the product id of the last bound line.
     */
    String id;
    /**
     * Assigned each time RemoveprodctItem runs.
     */
    SharedPreferences pref;



    public cartAdapter(Context context, ArrayList<ordermodel> arrayList) {
        this.contexn = context;
        this.cartholder = arrayList;
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_row, parent, false);
        return new cartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ordermodel orderssData=cartholder.get(position);
        holder.header.setText(orderssData.getPro_name());
        holder.qty.setText((orderssData.getQTY()));
        id = (orderssData.getPro_id());
        String ur = orderssData.getPro_img();
        // A line ordered from the bottom sheet has no picture, so its row shows the placeholder.
        String aUrl = ur == null ? null : ur.replace("http://", "https://");
        Picasso.with(contexn).load(aUrl).placeholder(R.drawable.glass1).into(holder.cartImg);
        // Removing an item shifts every later index down by one. notifyDataSetChanged rebinds all
        // rows, so each listener gets its new position; for example, after removing row 1 of 3,
        // the old row 2 is rebound as row 1.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartholder.remove(position);
                notifyDataSetChanged();
                // Runs after the in-memory removal and removes the same index from the stored
                // array.
                RemoveprodctItem(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return cartholder.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView header;
        TextView qty;
        ImageView cartImg;
        ImageView remove;
        ImageView removeall;

        public ViewHolder(View itemView) {
            super(itemView);

            header=itemView.findViewById(R.id.nametext);
            qty=itemView.findViewById(R.id.qty);
            cartImg=itemView.findViewById(R.id.imgecard);
            remove=itemView.findViewById(R.id.imgremove);
            itemView.setClickable(true);
            remove.setClickable(true);


        }



    }

    /**
     * Reads the "orders" string, parses it into a JSONArray, removes the entry at position and
     * writes the array back as a string. If nothing is stored under "orders", it changes nothing.
     * On Android, JSONArray.remove with an index outside the array returns null and leaves the
     * array as it is.
     */
    public void RemoveprodctItem(final int position) {
        pref = contexn.getSharedPreferences(cartSharedprefrence.PREFS_NAME, Context.MODE_PRIVATE);
                        JSONArray myJsonArray = null;

        SharedPreferences.Editor editor = pref.edit();
        String json = pref.getString("orders", null);
        if (json != null) {
            try {
                myJsonArray = new JSONArray(json);
                Log.e(TAG, "beforeremove: " + myJsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed, myJsonArray is still null and remove() throws here.
            myJsonArray.remove(position);
            editor.putString("orders", myJsonArray.toString());
            // commit writes synchronously, so the stored cart already lacks the item when the
            // click handler returns.
            editor.commit();
            Log.e(TAG, "afterremove: " + position);

        }


    }

}
