/*
 * PIN screen with an on-screen keypad that works in two modes chosen by the static
 * MainActivity.passwordLock flag. When locked, proceed compares the entry with the stored
 * "ConfirmedPassword", and on a match it opens MainActivity and clears the flag. Otherwise it
 * saves the entry as "Password", resets the confirmation state and opens ConfirmedPassword for the
 * retype. The "PassEnable" preference, flipped by btnEnable, gates proceed, and the toggle is
 * hidden while locked. A change-password button leading to ForgotPassword appears only after a PIN
 * has been confirmed.
 */
package com.telsavik.socialmedianetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Password extends Activity implements OnClickListener{
	LinearLayout layout;
	EditText text;
	Button cancel;
	Button btnEnable;
	TextView tv;
	Button first;
	Button second;
	Button third;
	Button fourth;
	Button fifth;
	Button six;
	Button seven;
	Button eight;
	Button nine;
	Button zero;
	Button btn_proceed;
	Button star;
	Button btnChangePassword;
	String password="";
	boolean conPassword=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the system keyboard; digits come from the keypad buttons.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.password);
		text=(EditText) findViewById(R.id.editText1);
		tv=(TextView)findViewById(R.id.textView1);
		btnEnable=(Button) findViewById(R.id.btnEnable);
		btnChangePassword =(Button) findViewById(R.id.btn_forgetPassword);
		first=(Button) findViewById(R.id.btn_1);
		second=(Button) findViewById(R.id.btn_2);
		third=(Button) findViewById(R.id.btn_3);
		fourth=(Button) findViewById(R.id.btn_4);
		fifth=(Button) findViewById(R.id.btn_5);
		six=(Button) findViewById(R.id.btn_6);
		seven=(Button) findViewById(R.id.btn_7);
		eight=(Button) findViewById(R.id.btn_8);
		nine=(Button) findViewById(R.id.btn_9);
		zero=(Button) findViewById(R.id.btn_0);
		star=(Button) findViewById(R.id.btn_star);
		cancel=(Button) findViewById(R.id.btn_x);
		btn_proceed=(Button) findViewById(R.id.btn_proceed);
		SharedPreferences preferences = getSharedPreferences("STARTAPP",MODE_PRIVATE);
		boolean PassEnable=preferences.getBoolean("PassEnable", false);
		boolean PasswordActivation = preferences.getBoolean("PasswordActivation", false);
		// PasswordActivation is true only after the confirm step, so the change button stays
		// hidden until a PIN exists to change.
		if(PasswordActivation){
			conPassword = true;					
			btnChangePassword.setVisibility(View.VISIBLE);
			}else{
				btnChangePassword.setVisibility(View.GONE);
			}
		
		// The label names the action the next press takes: when enabled it offers "Disable" in
		// red.
		if(PassEnable){
			btnEnable.setText("  Disable  ");
			btnEnable.setBackgroundColor(getResources().getColor(R.color.reds));
		}else{
			btnEnable.setText("  Enable  ");
			btnEnable.setBackgroundColor(getResources().getColor(R.color.green));
		}
		
		// Removes the last entered character
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				String temp = text.getText().toString();
				if (temp != null && !temp.equals("")) {
					String subStr = temp.substring(0, temp.length() - 1);
					password = subStr;
					text.setText(subStr);

				}
			}

		});	
		btnChangePassword.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
								
				startActivity(new Intent(getApplicationContext(),ForgotPassword.class));
				
			}
		});
		// While locked the toggle is made invisible, so the lock cannot be switched off from the
		// unlock screen; INVISIBLE still keeps its layout space.
		if(MainActivity.passwordLock==true){
			btnEnable.setVisibility(View.INVISIBLE);
		}
		btnEnable.setOnClickListener(this);
		first.setOnClickListener(this);
		second.setOnClickListener(this);
		third.setOnClickListener(this);
		fourth.setOnClickListener(this);
		fifth.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		zero.setOnClickListener(this);
		star.setOnClickListener(this);
		btn_proceed.setOnClickListener(this);
	}

	/**
	 * One handler serves the keypad, proceed and toggle. Keypad branches set password to the field
	 * plus the key ("45" and btn_6 give "456"), while proceed and toggle leave it unchanged.
	 */
	@Override
	public void onClick(View v) {
		if(v==first){
					password = text.getText().toString() + "1";	
				}else if(v==second){
					password = text.getText().toString() + "2";
				}else if(v==third){
					password = text.getText().toString() + "3";
				}else if(v==fourth){
					password = text.getText().toString() + "4";
				}
				
		if(v==fifth){
					password = text.getText().toString() + "5";
				}else if(v==six){
					password = text.getText().toString() + "6";
				}else if(v==seven){
					password = text.getText().toString() + "7";
				}else if(v==eight){
					password = text.getText().toString() + "8";
				}
		if(v==nine){
					password = text.getText().toString() + "9";
				}else if(v==zero){
					password = text.getText().toString() + "0";
				}else if(v==star){
					password = text.getText().toString() + "*";
				}else if(v==btn_proceed){
					SharedPreferences preferences = getSharedPreferences(
							"STARTAPP", MODE_PRIVATE);
					boolean PassEnable=preferences.getBoolean("PassEnable", false);
					// Proceed does nothing but warn until the lock has been enabled.
					if(PassEnable){
						proceedProcess();
					}else{
						showMessage("Please Enable the Password.");
					}
				
				}else if(v==btnEnable){
					SharedPreferences preferences = getSharedPreferences(
							"STARTAPP", MODE_PRIVATE);
					boolean PassEnable=preferences.getBoolean("PassEnable", false);
					SharedPreferences.Editor editor = preferences.edit();
					// Flips the stored flag and updates the label and color to match; commit below
					// saves it synchronously.
					if(PassEnable){
						editor.putBoolean("PassEnable", false);
						btnEnable.setBackgroundColor(getResources().getColor(R.color.green));
						btnEnable.setText("  Enable  ");
					}else{
						editor.putBoolean("PassEnable", true);						
						btnEnable.setText("  Disable  ");
						btnEnable.setBackgroundColor(getResources().getColor(R.color.reds));
					}
					editor.commit();
				}
				// Runs for every click, proceed and toggle included. The X key keeps password equal
				// to the field, so for those two the field stays as it is.
				text.setText(password);
		
	}
	/**
	 * Validates like the confirm screen (non-blank, at least four characters), then branches on
	 * the lock flag.
	 */
	private void proceedProcess(){
		String Password = text.getText().toString().trim();
		if (Password == null || Password.equals("")) {
			showMessage("Password should not blink.");
			
		} else{
			if(text.getText().toString().trim().length()<4){
				showMessage("Password should be minimum 4 digit.");
			
			}else{
			SharedPreferences preferences = getSharedPreferences(
					"STARTAPP", MODE_PRIVATE);
			String Pass = preferences.getString("ConfirmedPassword", "");
			preferences.getBoolean("PasswordActivation", false);
			// When locked, check the entered password; otherwise start setting a new one
			if(MainActivity.passwordLock==true){
				// Only the confirmed PIN unlocks; a PIN that was set but never confirmed leaves
				// "ConfirmedPassword" empty, which a non-blank entry never matches.
				if(Pass.equals(Password)){
					startActivity(new Intent(getApplicationContext(),MainActivity.class));
					// Clearing the shared flag means that, until it is set again, this screen
					// opens in set-new mode with the toggle visible.
					MainActivity.passwordLock=false;
				}else{
					showMessage("Please Enter Correct Password.");
				}
			}else{
			SharedPreferences sharedPreferences = getSharedPreferences(
					"STARTAPP", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Blanking the confirmed PIN and activation stops the previous PIN from unlocking and
			// hides the change button until ConfirmedPassword stores a match.
			editor.putString("Password", Password);
			editor.putString("ConfirmedPassword", "");
			editor.putBoolean("PasswordActivation", false);
			editor.commit();
			startActivity(new Intent(getApplicationContext(),ConfirmedPassword.class));
			}
			}
		}	
	}
	private void showMessage(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop keeps this screen off the back stack once another activity covers it.
		finish();
	} 
}
