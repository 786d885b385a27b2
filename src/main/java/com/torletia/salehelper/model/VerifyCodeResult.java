/*
 * Holds one SMS code answer: the code and its serial, plus a work number. The code and serial
 * belong together; a later request sends both as received, as freshAccount in the tests does with
 * authCode and authCodeSerial.
 */
package com.torletia.salehelper.model;

/**
 * An SMS code from appSms!getAuthCode.do or appUser!sentSMSForPW.do.
 */
public class VerifyCodeResult {

	private String authCode;
	private String authCodeSerial;
	private String empNo;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthCodeSerial() {
		return authCodeSerial;
	}

	public void setAuthCodeSerial(String authCodeSerial) {
		this.authCodeSerial = authCodeSerial;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
}
