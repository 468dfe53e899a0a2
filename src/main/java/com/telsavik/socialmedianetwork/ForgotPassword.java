/*
 * Changes the stored PIN: the user enters the old PIN and the new one twice, and the listener
 * checks them before touching the "STARTAPP" preferences. The old PIN must equal
 * "ConfirmedPassword" and "PasswordActivation" must be true. On success the new PIN is written to
 * both keys and MainActivity opens.
 */
package com.telsavik.socialmedianetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ForgotPassword extends Activity{
	EditText oldPass;
	EditText newPass;
	EditText conPass;
	Button btnSubmit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		oldPass = (EditText)findViewById(R.id.editText1);
		newPass = (EditText)findViewById(R.id.editText2);
		conPass = (EditText)findViewById(R.id.editText3);
		btnSubmit = (Button)findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(listener);
	}
	OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String oldPassword  = oldPass.getText().toString().trim();
			String newPassword =  newPass.getText().toString().trim();	
			String conPassword =  conPass.getText().toString().trim();
			// Checks run in order, blank fields first and then the new/confirm mismatch, so the
			// stored PIN is read only for complete input.
			if(oldPassword.equals("")){
				show("Please fill the value.");
			}else if(newPassword.equals("")){
				show("Please fill the value.");
			}else if(conPassword.equals("")){
				show("Please fill the value.");
			}else if(newPassword.equals(conPassword)==false){
				show("New and Confirmed Password should be same.");
			}else{
				SharedPreferences preferences = getSharedPreferences("STARTAPP",MODE_PRIVATE);
				String ConfirmedPassword = preferences.getString("ConfirmedPassword", "");
				boolean PasswordActivation = preferences.getBoolean("PasswordActivation", false);
				// Without a finished confirm step the activation flag is false, so no old PIN is
				// accepted.
				if(ConfirmedPassword.equals(oldPassword)&&PasswordActivation){
					SharedPreferences.Editor editor = preferences.edit();
					// Writing both keys keeps them equal; the unlock check in Password reads
					// "ConfirmedPassword", so the new PIN takes effect at once.
					editor.putString("Password", newPassword);
					editor.putString("ConfirmedPassword", newPassword);
					editor.putBoolean("PasswordActivation", true);
					editor.commit();
					startActivity(new Intent(getApplicationContext(),MainActivity.class));
					show("Password Change Successfully..");
				}else{
					show("Enter Old Password is Incorrect.");
				}
			}
		}
	};
	private void show(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop removes this screen once another covers it.
		finish();
	}
}
