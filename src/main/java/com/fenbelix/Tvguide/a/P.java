package com.fenbelix.Tvguide.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.fenbelix.Tvguide.R;

/**
 * Lets the user pick a player. The index in R.array.player is stored as the string PREF_PLAYER in
 * the default preferences, which M_Activity listens to.
 */
public class P extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setTitle(R.string.player)
                .setItems(R.array.player, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putString("PREF_PLAYER", String.valueOf(which)).apply();
                    }
                })
                .create();
    }
}
