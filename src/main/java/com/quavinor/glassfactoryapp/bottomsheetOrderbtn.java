/*
 * Bottom sheet shown from the product screen, holding a single button that starts the oredersend
 * activity. The sheet itself is not dismissed here.
 */
package com.quavinor.glassfactoryapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class bottomsheetOrderbtn extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_bottomsheet_orderbtn, container, false);
        Button btnordernow = v.findViewById(R.id.orrdernow);

        btnordernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the fragment's context and started through the
                // fragment, so the order screen opens on top of the host activity.
                Intent intent=new Intent(getContext(),oredersend.class);
                startActivity(intent);
            }
        });

        return v;
    }
}
