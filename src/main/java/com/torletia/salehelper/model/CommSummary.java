package com.torletia.salehelper.model;

/**
 * Commission totals from appCommission!getMyTotalCommis.do: amount1 totalCommis, amount2 paidCommis,
 * amount3 sumCommission, amount4 sentCommission.
 */
public class CommSummary {

	private String amount1;
	private String amount2;
	private String amount3;
	private String amount4;

	public String getAmount1() {
		return amount1;
	}

	public void setAmount1(String amount1) {
		this.amount1 = amount1;
	}

	public String getAmount2() {
		return amount2;
	}

	public void setAmount2(String amount2) {
		this.amount2 = amount2;
	}

	public String getAmount3() {
		return amount3;
	}

	public void setAmount3(String amount3) {
		this.amount3 = amount3;
	}

	public String getAmount4() {
		return amount4;
	}

	public void setAmount4(String amount4) {
		this.amount4 = amount4;
	}
}
