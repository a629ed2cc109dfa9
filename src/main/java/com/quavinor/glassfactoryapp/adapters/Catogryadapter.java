/*
 * Shows category rows, each with a header, an id text and a picture, from a list of
 * datacatogrymodel items, and opens a product or project screen when a row is tapped. RecyclerView
 * calls onCreateViewHolder to inflate single_row_design and build a ViewHolder, then
 * onBindViewHolder to fill it from the list item at that position and attach a click listener. The
 * listener set during binding replaces the one the ViewHolder constructor registered. The adapter
 * fields id, idtxt and proObj are shared by all rows and are overwritten by whichever row last
 * wrote them.
 */
package com.quavinor.glassfactoryapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.quavinor.glassfactoryapp.Glassproduct;
import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.models.datacatogrymodel;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.quavinor.glassfactoryapp.project;
import com.squareup.picasso.Picasso;

import java.text.BreakIterator;
import java.util.ArrayList;

public class Catogryadapter extends RecyclerView.Adapter<Catogryadapter.ViewHolder> {
    private static final String TAG = "NotesRecyclerAdapter";
    private ArrayList<datacatogrymodel> dataholder;
    private Context mCtx;
    /**
     * Written by each ViewHolder constructor with the id view's text right after inflation, before
     * any binding.
     */
    String idtxt;
    /**
     * Set by the row click listener to the tapped row's category id, so it holds the last tapped
     * id.
     */
    String id;
    imgclass imgclass;
    product proObj;
    public static int catgryId;
    ImageLoader imageLoader;
    private FragmentManager f_manager;

    public FragmentManager getF_manager() {
        return f_manager;
    }

    /**
     * Stores the caller's list reference itself, so changes the caller makes to that list show up
     * after a notify call.
     */
    public Catogryadapter(Context context, ArrayList<datacatogrymodel> arrayList, FragmentManager fragmentManager) {
        this.mCtx = context;
        this.dataholder = arrayList;
        this.f_manager = fragmentManager;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding stops the rest of that row's binding and is dropped without
        // logging, so a row can end up with new text but no new picture or click listener.
        try {
            final datacatogrymodel dataAdapterOBJ = dataholder.get(position);
            holder.header.setText(dataAdapterOBJ.getHeader());
            holder.id.setText(dataAdapterOBJ.getId());
            String ur = dataAdapterOBJ.getImage();
            // An http address is loaded over https; a null image URL throws here.
            String aUrl = ur.replace("http://", "https://");
            // The glass1 drawable stays in the image view until Picasso finishes loading the
            // remote picture.
            Picasso.with(mCtx).load(aUrl).placeholder(R.drawable.glass1).into(holder.VollyImageView);
            // Replaces the listener that the ViewHolder constructor set, so taps on a bound row
            // run this code rather than ViewHolder.onClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the model captured when the row was bound rather than looking it up by
                    // position, so the tap acts on the data this row shows.
                    id = dataAdapterOBJ.getId();
                    if (id == null) {
                        Log.e(TAG, "onClick: " + id);
                    } else {
                        proObj = new product();
                        proObj.setCatgryID(id);
                        // Id "4" opens the project screen and ids "1", "2" and "3" open
                        // Glassproduct, each with the id under the "prototle" extra; for example a
                        // tap on id "2" starts Glassproduct with prototle "2". Any other id starts
                        // nothing.
                        if (id.equals("4")) {
                            Intent printnt = new Intent(mCtx, project.class);
                            printnt.putExtra("prototle", id);
                            mCtx.startActivity(printnt);
                        } else if (id.equals("1")) {
                            Intent prointnt = new Intent(mCtx, Glassproduct.class);
                            prointnt.putExtra("prototle", id);
                            mCtx.startActivity(prointnt);
                        } else if (id.equals("2")) {
                            Intent prointnt = new Intent(mCtx, Glassproduct.class);
                            prointnt.putExtra("prototle", id);
                            mCtx.startActivity(prointnt);
                        } else if (id.equals("3")) {
                            Intent prointnt = new Intent(mCtx, Glassproduct.class);
                            prointnt.putExtra("prototle", id);
                            mCtx.startActivity(prointnt);
                        }

                    }
                }
            });

        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        return dataholder.size();
    }

    /**
     * Holds the header, id and image views of one inflated row and registers itself as the row's
     * first click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView header;
        public TextView id;
        ImageView VollyImageView;
        public BreakIterator name;
        RecyclerView productRycycler;

        public ViewHolder(View itemView) {
            super(itemView);
            VollyImageView = itemView.findViewById(R.id.VolleyImageView);
            header = itemView.findViewById(R.id.t1);
            id = itemView.findViewById(R.id.t2);
            // getText() is cast to String and stored in the adapter-wide idtxt, so each new holder
            // overwrites the value left by the previous one.
            idtxt = (String) id.getText();

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        /**
         * Runs only for taps that happen before onBindViewHolder installs its own listener on this
         * row.
         */
        @Override
        public void onClick(View view) {
            int selection = getAdapterPosition();
            Bundle prodtlis = new Bundle();
            proObj = proObj.getprodata();
            proObj.setCatgryID(idtxt);
        }
    }
}
