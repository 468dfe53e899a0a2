/*
 * Second step of choosing a PIN: the user retypes digits on an on-screen keypad, and the entry is
 * compared with the "Password" value the Password screen stored in the "STARTAPP" preferences.
 * Digit and star keys share onClick, which appends to the field, while the X key deletes the last
 * character. Proceed checks that the entry is non-blank and at least four characters long before
 * comparing. On a match it stores the entry as "ConfirmedPassword", sets "PasswordActivation" to
 * true and opens MainActivity.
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
import android.widget.Toast;

public class ConfirmedPassword extends Activity implements OnClickListener{
	LinearLayout layout;
	EditText text;
	Button cancel;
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
	String password="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the system keyboard hidden so input comes only from the keypad buttons.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.confirmed_password);
		layout=(LinearLayout)findViewById(R.id.mainLayout);
		text=(EditText) findViewById(R.id.editText1);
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
		
		
		// Removes the last entered character
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				String temp = text.getText().toString();
				if (temp != null && !temp.equals("")) {
					// The guard above ensures at least one character, so the end index is never
					// negative; "1234" becomes "123".
					String subStr = temp.substring(0, temp.length() - 1);
					text.setText(subStr);

				}
			}
		});

		
		
		btn_proceed.setOnClickListener(new OnClickListener() {
			
			public void onClick(View view) {
				String ConfirmedPassword = text.getText().toString().trim();
				if (ConfirmedPassword == null || ConfirmedPassword.equals("")) {
					showMessage("Password should not blink.");
					
				} else{
					// Length counts every key, star included: "12*" is rejected and "12*4" passes.
					if(text.getText().toString().trim().length()<4){
						showMessage("Password should be minimum 4 digit.");
					
					}else{
						
					SharedPreferences preferences = getSharedPreferences(
							"STARTAPP", MODE_PRIVATE);  
					// An unset value reads as "", which never equals the non-blank entry, so
					// confirming without a first step always fails.
					String	Password = preferences.getString("Password", "");
					if(Password.equals(ConfirmedPassword)){
						SharedPreferences sharedPreferences = getSharedPreferences(
								"STARTAPP", MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("ConfirmedPassword", ConfirmedPassword);
						editor.putBoolean("PasswordActivation", true);
						// commit writes synchronously, so the values are stored before the next
						// screen opens.
						editor.commit();
						startActivity(new Intent(getApplicationContext(),MainActivity.class));
					
					}else{
						showMessage("Password Not Match, Please Enter Correct Password.");
					}
					}
				}
				
			}
		});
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
	}

	/**
	 * Each registered key is one of the eleven keypad buttons, so exactly one branch across the
	 * three chains sets password to the current field plus that key; field "12" and btn_3 give
	 * "123".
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
				}
				
				text.setText(password);
		
	}
	private void showMessage(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means this screen is not kept behind the next one; returning needs a
		// fresh launch.
		finish();
	}
}
