/*
 * Drives the passcode feature through real activity launches: each test builds an activity with
 * Robolectric, clicks its views, follows the intent it started into the next activity, and checks
 * toasts, the STARTAPP preferences and the static passwordLock. The flag is static, so coldStart
 * resets it before every test. The helpers chain together: start builds MainActivity, next asserts
 * which activity was started and builds it from that same intent, and passwordFromMain combines
 * the two.
 */
package com.telsavik.socialmedianetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Each passcode job as a user runs it, from MainActivity, with Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Context context;
	/**
	 * The same STARTAPP file MainActivity reads, so writes here set what the activities see.
	 */
	SharedPreferences preferences;

	@Before
	public void coldStart() {
		// Without this reset, a false value left by an earlier test would skip the lock in the
		// next one.
		MainActivity.passwordLock = true;
		context = RuntimeEnvironment.getApplication();
		preferences = context.getSharedPreferences("STARTAPP", Context.MODE_PRIVATE);
	}

	private MainActivity start() {
		// setup runs create, start and resume, so the lock decision in onCreate has already been
		// made on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the oldest queued intent, so each call moves one step along the chain of started
		// activities.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Password passwordFromMain() {
		MainActivity main = start();
		// After start has cleared passwordLock, this opens Password in settings mode rather than
		// as the lock.
		main.findViewById(R.id.btnPassword).performClick();
		return next(main, Password.class);
	}

	private void click(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Writes all four keys as a finished setup would, with the same value in Password and
	 * ConfirmedPassword.
	 */
	private void confirmed(String passcode) {
		preferences.edit().putBoolean("PassEnable", true).putBoolean("PasswordActivation", true)
				.putString("Password", passcode).putString("ConfirmedPassword", passcode).commit();
	}

	private void assertToast(String message) {
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The cast only holds while the view's background is a plain color.
	 */
	private int background(Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void startShowsMainScreenWhoseButtonOpensPasswordAndWarnsOffline() {
		MainActivity main = start();
		assertFalse(main.isFinishing());
		assertFalse(MainActivity.passwordLock);
		assertNull(ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btnPassword).performClick();
		next(main, Password.class);

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionCheck reports false, so only this second start shows
		// the toast. The earlier null toast shows that the default network counts as connected.
		shadowOf(manager).setActiveNetworkInfo(null);
		start();
		assertToast("No Network Connection.");
	}

	@Test
	public void startDoesNotLockWithoutAnEnabledConfirmedPasscode() {
		// PasswordActivation is still unset and defaults to false, so this start must not lock.
		preferences.edit().putBoolean("PassEnable", true).commit();
		assertFalse(start().isFinishing());
		// The first start cleared the flag. Without setting it again, the second case would pass
		// without testing anything.
		MainActivity.passwordLock = true;
		preferences.edit().putBoolean("PassEnable", false).putBoolean("PasswordActivation", true).commit();
		assertFalse(start().isFinishing());
	}

	@Test
	public void enableButtonTogglesTheLock() {
		Password password = passwordFromMain();
		assertEquals(View.GONE, password.findViewById(R.id.btn_forgetPassword).getVisibility());
		assertEquals("  Enable  ", text(password, R.id.btnEnable));
		assertEquals(context.getColor(R.color.green), background(password, R.id.btnEnable));
		click(password, R.id.btn_proceed);
		assertToast("Please Enable the Password.");

		click(password, R.id.btnEnable);
		assertTrue(preferences.getBoolean("PassEnable", false));
		// Reopened from main so the labels are the ones loaded from preferences. The next toggle
		// then checks the in-place update.
		password = passwordFromMain();
		assertEquals("  Disable  ", text(password, R.id.btnEnable));
		assertEquals(context.getColor(R.color.reds), background(password, R.id.btnEnable));
		click(password, R.id.btnEnable);
		assertFalse(preferences.getBoolean("PassEnable", true));
		assertEquals("  Enable  ", text(password, R.id.btnEnable));
		assertEquals(context.getColor(R.color.green), background(password, R.id.btnEnable));
	}

	@Test
	public void setPasscodeStoresItUnconfirmedAndOpensConfirmation() {
		Password password = passwordFromMain();
		click(password, R.id.btnEnable, R.id.btn_proceed);
		assertToast("Password should not blink.");
		// Three digits are refused as too short but stay in the field. The next eight clicks
		// append to them, giving "1234567890*", and btn_x removes only the last character.
		click(password, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_proceed);
		assertToast("Password should be minimum 4 digit.");
		click(password, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
				R.id.btn_0, R.id.btn_star);
		assertEquals("1234567890*", text(password, R.id.editText1));
		click(password, R.id.btn_x);
		assertEquals("1234567890", text(password, R.id.editText1));
		click(password, R.id.btn_proceed);
		assertEquals("1234567890", preferences.getString("Password", null));
		// An empty ConfirmedPassword with PasswordActivation false means a cold start would not
		// lock yet.
		assertEquals("", preferences.getString("ConfirmedPassword", null));
		assertFalse(preferences.getBoolean("PasswordActivation", true));
		next(password, ConfirmedPassword.class);
	}

	@Test
	public void confirmationStoresMatchingPasscodeAndReturnsToMain() {
		Password password = passwordFromMain();
		click(password, R.id.btnEnable, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_proceed);
		ConfirmedPassword confirm = next(password, ConfirmedPassword.class);
		click(confirm, R.id.btn_proceed);
		assertToast("Password should not blink.");
		click(confirm, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_proceed);
		assertToast("Password should be minimum 4 digit.");
		// The field now reads "1235", which differs from the stored "1234", so nothing is
		// activated.
		click(confirm, R.id.btn_5, R.id.btn_proceed);
		assertToast("Password Not Match, Please Enter Correct Password.");
		assertFalse(preferences.getBoolean("PasswordActivation", false));
		// btn_x drops the 5 and btn_4 makes "1234", which matches and sets both keys.
		click(confirm, R.id.btn_x, R.id.btn_4, R.id.btn_proceed);
		assertEquals("1234", preferences.getString("ConfirmedPassword", null));
		assertTrue(preferences.getBoolean("PasswordActivation", false));
		assertFalse(next(confirm, MainActivity.class).isFinishing());
	}

	@Test
	public void coldStartLocksUntilTheConfirmedPasscodeIsEntered() {
		confirmed("1234");
		MainActivity main = start();
		// isFinishing being true shows MainActivity handed off to the lock instead of showing
		// itself.
		assertTrue(main.isFinishing());
		Password lock = next(main, Password.class);
		// In lock mode the enable toggle is hidden.
		assertEquals(View.INVISIBLE, lock.findViewById(R.id.btnEnable).getVisibility());
		click(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_5, R.id.btn_proceed);
		assertToast("Please Enter Correct Password.");
		assertTrue(MainActivity.passwordLock);
		// Trimming to "123" and proceeding leaves the field unchanged. Appending 4 then gives the
		// stored "1234" and clears the flag.
		click(lock, R.id.btn_x, R.id.btn_proceed);
		assertEquals("123", text(lock, R.id.editText1));
		click(lock, R.id.btn_4, R.id.btn_proceed);
		assertFalse(MainActivity.passwordLock);
		assertFalse(next(lock, MainActivity.class).isFinishing());
	}

	@Test
	public void changePasswordNeedsTheOldOneAndStoresTheNew() {
		confirmed("1234");
		// With the flag false, the confirmed passcode does not trigger the lock, so main shows and
		// its button reaches settings mode with the forget button visible.
		MainActivity.passwordLock = false;
		Password password = passwordFromMain();
		click(password, R.id.btn_forgetPassword);
		ForgotPassword forgot = next(password, ForgotPassword.class);
		click(forgot, R.id.btnSubmit);
		assertToast("Please fill the value.");
		((TextView) forgot.findViewById(R.id.editText1)).setText("9999");
		((TextView) forgot.findViewById(R.id.editText2)).setText("5678");
		((TextView) forgot.findViewById(R.id.editText3)).setText("5679");
		// The mismatch between the new and confirmed entries is reported before the old password
		// is checked.
		click(forgot, R.id.btnSubmit);
		assertToast("New and Confirmed Password should be same.");
		((TextView) forgot.findViewById(R.id.editText3)).setText("5678");
		click(forgot, R.id.btnSubmit);
		// 9999 is not the stored 1234, so the change is refused.
		assertToast("Enter Old Password is Incorrect.");
		((TextView) forgot.findViewById(R.id.editText1)).setText("1234");
		click(forgot, R.id.btnSubmit);
		assertToast("Password Change Successfully..");
		next(forgot, MainActivity.class);

		// Simulates a cold start. The lock accepting 5678 proves the new passcode replaced the old
		// one.
		MainActivity.passwordLock = true;
		MainActivity main = start();
		Password lock = next(main, Password.class);
		click(lock, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_proceed);
		assertFalse(MainActivity.passwordLock);
	}

	@Test
	public void connectionCheckFollowsTheActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ConnectionCheck check = new ConnectionCheck(context);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(check.checkConnection());
		assertFalse(ConnectionCheck.isNetworkAvailable(context));
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
		assertTrue(check.checkConnection());
		assertTrue(ConnectionCheck.isNetworkAvailable(context));
		// The two checks part here: with a disconnected network info, checkConnection is false
		// while isNetworkAvailable, as asserted, stays true.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
		assertFalse(check.checkConnection());
		assertTrue(ConnectionCheck.isNetworkAvailable(context));
	}
}
