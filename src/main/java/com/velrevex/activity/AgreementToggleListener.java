/*
 * Click handler on the register screen that inverts the agreement checkbox's checked state, so a
 * view other than the box itself can toggle it.
 */
package com.velrevex.activity;

import android.view.View;

/**
 *
 * 协议开关
 */
final class AgreementToggleListener implements View.OnClickListener {
	final RegisterActivity activity;

	AgreementToggleListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.agreementCheck.setChecked(!activity.agreementCheck.isChecked());
	}
}
