/*
 * Shows one category of azkar as a plain list: the int "type" extra is read as a string-array
 * resource id, with ADKAR1 when the extra is missing, and an ArrayAdapter turns each string of
 * that array into one row.
 */
package com.application.qasas_ul_quran_mp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Reader: lists the azkar of the category passed as the "type" extra, one zikr per row.
 */
public class MuslimAzkarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.muslim_azkar_reader);

        int type = getIntent().getIntExtra("type", ResourcePool.ADKAR1);
        ListView azkarList = findViewById(R.id.azkarList);
        azkarList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(type)));
    }
}
