/*
 * Hosts one of three fragments chosen by the integer extra FRAGMENT_INDEX from the launching
 * intent, and forwards activity results to ActivityResultHandler. Index 1 selects the second
 * fragment and index 2 the third; any other value, or a missing extra, falls back to the main
 * fragment. The intent's whole extras bundle is passed on as the chosen fragment's arguments.
 */
package com.tools.fileclean;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tools.tools.ActivityResultHandler;
import com.tools.tools.Utils;

public class MyFragmentManager extends FragmentActivity {


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Utils.setupActivity(this);


        int fragment = getIntent().getIntExtra("FRAGMENT_INDEX", 0);

        Fragment f;
        switch (fragment) {
            case 1:
                f = new fragments.SecondFragment();
                break;
            case 2:
                f = new fragments.ThirdFragment();
                break;
            default:
                f = new fragments.MainFragment();
                break;
        }

        f.setArguments(getIntent().getExtras());


        // Begin the transaction
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing into android.R.id.content puts the fragment directly in the window's content
        // area, so this activity sets no layout of its own.
        ft.replace(android.R.id.content, f);

        ft.commit();
    }

}
