/*
 * Holds one over-limit customer as two text fields: title carries the phone number and flow the
 * amount, both null until set.
 */
package com.torletia.salehelper.model;

/**
 * A customer over the flow of the plan, from appUser!getExcessFlowUser.do (phone as title, flow).
 */
public class FlowRecord {

	private String title;
	private String flow;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}
}
