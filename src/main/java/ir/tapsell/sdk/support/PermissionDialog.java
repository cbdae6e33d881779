/*
 * A DialogFragment that runs a runtime permission request and reports the outcome to
 * PermissionManager under the caller's requestCode. newInstance sets the permissions and texts;
 * onSaveInstanceState and restoreState carry them across recreation. onCreateDialog reports a
 * grant at once if everything is held. On API 23 and up it shows an explanation dialog when a
 * rationale is due, otherwise it asks the system with code 123 and gets the answer in
 * onRequestPermissionsResult. Denials go through handleDenial, which in request mode 2 can offer
 * the settings screen. Each reported outcome is followed by dismiss.
 */
package ir.tapsell.sdk.support;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.sdk.SdkPreferences;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PermissionDialog extends DialogFragment {
	/**
	 * Integer rather than int, so an unset code is null and is not saved.
	 */
	private Integer requestCode = null;
	private String dontShowAgainMessage = null;
	private String settingsText = null;
	private String negativeText = null;
	private String positiveText = null;
	private String title = null;
	private String[] permissions = null;

	public static PermissionDialog newInstance(String[] permissions,
			Integer requestCode, String title, String positiveText, String negativeText,
			String dontShowAgainMessage, String settingsText) {
		PermissionDialog dialog = new PermissionDialog();
		dialog.permissions = permissions;
		dialog.requestCode = requestCode;
		dialog.positiveText = positiveText;
		dialog.negativeText = negativeText;
		dialog.title = title;
		dialog.dontShowAgainMessage = dontShowAgainMessage;
		dialog.settingsText = settingsText;
		return dialog;
	}

	/**
	 * Used when no permissions were supplied.
	 */
	private void cancelRequest() {
		PermissionManager.getInstance().onPermissionRequestCanceled(requestCode);
		dismiss();
	}

	private void notifyGranted(String[] permissions) {
		PermissionManager.getInstance().onPermissionsGranted(requestCode);
		dismiss();
	}

	/**
	 * Only above API 22 and with request mode 2 is the rationale checked. If any permission still
	 * has a rationale, the denial is reported plainly. If none has one, the user is offered
	 * settings. In every other case the denial is reported plainly.
	 */
	private void handleDenial(final String[] permissions) {
		if (Build.VERSION.SDK_INT > 22
				&& SdkPreferences.getInstance().getPermissionRequestMode(getContext()) == 2) {
			boolean shouldShowRational = false;
			for (String perm : permissions) {
				shouldShowRational = shouldShowRational
						|| shouldShowRequestPermissionRationale(perm);
			}
			if (shouldShowRational) {
				PermissionManager.getInstance().onPermissionsDenied(requestCode);
				dismiss();
			} else {
				// No rationale left to show: offer the app's settings screen instead
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case Dialog.BUTTON_NEGATIVE:
							dialog.dismiss();
							PermissionManager.getInstance().onPermissionsDenied(requestCode);
							dismiss();
							break;
						case Dialog.BUTTON_POSITIVE:
							dialog.dismiss();
							// The denial is reported before settings open; any change made there
							// is not reported back through this dialog.
							PermissionManager.getInstance().onPermissionsDenied(requestCode);
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							// Builds a "package:" URI for this app, which opens its details page.
							Uri uri = Uri.fromParts("package", getActivity()
									.getPackageName(), null);
							intent.setData(uri);
							startActivity(intent);
							dismiss();
							break;
						}
					}
				};

				AlertDialog dialog = new AlertDialog.Builder(
						getContext()).setMessage(dontShowAgainMessage)
						.setPositiveButton(settingsText, onClickListener)
						.setNegativeButton(negativeText, onClickListener)
						.create();
				dialog.show();
			}
		} else {
			PermissionManager.getInstance().onPermissionsDenied(requestCode);
			dismiss();
		}
	}

	/**
	 * Each key is read only when present, so absent keys keep the values newInstance set.
	 * onCreate, onActivityCreated and onCreateView all call this with the same bundle.
	 */
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("REQUEST_CODE")) {
				this.requestCode = savedInstanceState.getInt("REQUEST_CODE");
			}
			if (savedInstanceState.containsKey("DIALOG_TITLE")) {
				this.title = savedInstanceState.getString("DIALOG_TITLE");
			}
			if (savedInstanceState.containsKey("DIALOG_POSITIVE")) {
				this.positiveText = savedInstanceState
						.getString("DIALOG_POSITIVE");
			}
			if (savedInstanceState.containsKey("DIALOG_NEGATIVE")) {
				this.negativeText = savedInstanceState
						.getString("DIALOG_NEGATIVE");
			}
			if (savedInstanceState.containsKey("DIALOG_DONTSHOWAGAIN")) {
				this.dontShowAgainMessage = savedInstanceState
						.getString("DIALOG_DONTSHOWAGAIN");
			}
			if (savedInstanceState.containsKey("DIALOG_SETTINGS")) {
				this.settingsText = savedInstanceState
						.getString("DIALOG_SETTINGS");
			}
			if (savedInstanceState.containsKey("PERMISSIONS")) {
				this.permissions = savedInstanceState
						.getStringArray("PERMISSIONS");
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreState(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreState(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Null permissions cancel the request instead of asking.
		if (permissions != null) {
			if (Build.VERSION.SDK_INT > 22) {
				boolean showRational = false;
				boolean granted = true;
				// granted is ANDed and showRational ORed, so one missing permission makes granted
				// false and one due rationale makes showRational true.
				for (String permission : this.permissions) {
					granted = granted
							&& (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
					showRational = showRational
							|| shouldShowRequestPermissionRationale(permission);
				}
				if (granted) {
					// notifyGranted dismisses, yet control still falls through to return the
					// default dialog.
					notifyGranted(permissions);
				} else {
					if (showRational) {
						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case Dialog.BUTTON_NEGATIVE:
									handleDenial(permissions);
									break;
								case Dialog.BUTTON_POSITIVE:
									if (Build.VERSION.SDK_INT > 22) {
										requestPermissions(permissions, 123);
									}
									break;
								}
							}
						};
						return new AlertDialog.Builder(getContext())
								.setMessage(title)
								.setPositiveButton(positiveText, onClickListener)
								.setNegativeButton(negativeText, onClickListener)
								.create();
					} else {
						// With no rationale due, the system prompt appears directly; its answer
						// comes back through onRequestPermissionsResult under code 123.
						requestPermissions(permissions, 123);
					}
				}
			} else {
				// Below API 23 permissions are fixed at install, so this check is final;
				// handleDenial then takes its plain-denial branch because SDK is 22 or lower.
				boolean granted = true;
				for (String permission : this.permissions) {
					granted = granted
							&& (getActivity().checkCallingOrSelfPermission(
									permission) == PackageManager.PERMISSION_GRANTED);
				}
				if (granted) {
					notifyGranted(permissions);
				} else {
					handleDenial(permissions);
				}
				this.dismiss();
			}
		} else {
			cancelRequest();
		}
		// A plain Dialog from the superclass is returned on every path that did not build the
		// AlertDialog.
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		restoreState(savedInstanceState);
		return v;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only code 123 is handled; the parameter shadows the field, so this.requestCode is what
		// gets reported.
		if (requestCode == 123) {
			if (grantResults != null && grantResults.length > 0) {
				boolean granted = true;
				for (int grantResult : grantResults) {
					// Example: results [GRANTED, DENIED] leave granted false, so handleDenial
					// runs.
					granted &= grantResult == PackageManager.PERMISSION_GRANTED;
				}
				if (granted) {
					notifyGranted(permissions);
				} else {
					handleDenial(permissions);
				}
			} else {
				// A null or empty result array, as when the request is interrupted, counts as a
				// denial.
				PermissionManager.getInstance().onPermissionsDenied(this.requestCode);
				dismiss();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Only non-null values are stored, matching the key checks in restoreState.
			if (this.requestCode != null) {
				outState.putInt("REQUEST_CODE", requestCode);
			}
			if (negativeText != null) {
				outState.putString("DIALOG_NEGATIVE", negativeText);
			}
			if (positiveText != null) {
				outState.putString("DIALOG_POSITIVE", positiveText);
			}
			if (title != null) {
				outState.putString("DIALOG_TITLE", title);
			}
			if (settingsText != null) {
				outState.putString("DIALOG_SETTINGS", settingsText);
			}
			if (dontShowAgainMessage != null) {
				outState.putString("DIALOG_DONTSHOWAGAIN",
						dontShowAgainMessage);
			}
			if (permissions != null) {
				outState.putStringArray("PERMISSIONS", permissions);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// Buttons can be fetched only once the AlertDialog is shown, which onStart follows.
		// Replacing their click listeners stops the automatic dismiss: positive asks the system
		// again, and negative goes to handleDenial. The instanceof check skips the plain Dialog
		// returned when no explanation was built.
		if (dialog != null && dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (Build.VERSION.SDK_INT > 22) {
								requestPermissions(permissions, 123);
							}
						}
					});

			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							handleDenial(permissions);
						}
					});
		}
	}
}
