/*
 * Decides at launch whether to show the main screen or hand off to Password as a lock screen,
 * reading two flags from the STARTAPP preferences. Past the lock, a button opens Password again
 * and a toast warns when ConnectionCheck reports no connection.
 */
package com.telsavik.socialmedianetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

/**
 * The app's start. passwordLock is true from a cold start until this screen first decides: an
 * enabled and confirmed passcode opens Password as the lock screen, anything else clears it.
 */
public class MainActivity extends Activity{
	public static boolean passwordLock=true;
	Button btnPassword;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences("STARTAPP",MODE_PRIVATE);
		boolean PassEnable=preferences.getBoolean("PassEnable", false);
		boolean PasswordActivation = preferences.getBoolean("PasswordActivation", false);
		if(passwordLock&&PassEnable&&PasswordActivation){
			startActivity(new Intent(getApplicationContext(),Password.class));
			// finish plus return keep this instance from ever inflating its layout, so backing out
			// of the lock screen cannot reveal the main screen.
			finish();
			return;
		}
		// Cleared here so later launches in the same process skip the lock.
		passwordLock=false;
		setContentView(R.layout.main);
		btnPassword=(Button)findViewById(R.id.btnPassword);
		btnPassword.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),Password.class));
			}
		});
		if(!new ConnectionCheck(this).checkConnection()){
			Toast.makeText(getApplicationContext(), "No Network Connection.", Toast.LENGTH_SHORT).show();
		}
	}
}
