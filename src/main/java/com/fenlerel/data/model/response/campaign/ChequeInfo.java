/*
 * Plain data holder for a cheque-style discount: identifiers, owner ids, discount type and value,
 * usage limits, revenue bounds and a start and finish date, each exposed by a getter and setter
 * with no checks. Nothing in the class relates the fields to each other, so it does not keep
 * startDate before finishDate or minimumRevenue below maximumRevenue.
 */
package com.fenlerel.data.model.response.campaign;

import java.io.Serializable;
import java.util.Date;

public class ChequeInfo implements Serializable {
	private String actionCode;
	private int companyId;
	private String discountType;
	private int discountValue;
	/**
	 * The getters and setters pass the Date object itself, so changing the returned instance
	 * changes the one held here.
	 */
	private Date finishDate;
	/**
	 * Primitive numeric fields default to 0 when unset, so a missing value cannot be told apart
	 * from an explicit 0.
	 */
	private long id;
	private String identifier;
	private int limitPerCoupon;
	private int limitPerUser;
	private int maximumRevenue;
	private int minimumRevenue;
	private String name;
	private Date startDate;
	private long userId;

	public String getActionCode() {
		return actionCode;
	}

	public int getCompanyId() {
		return companyId;
	}

	public String getDiscountType() {
		return discountType;
	}

	public int getDiscountValue() {
		return discountValue;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public long getId() {
		return id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getLimitPerCoupon() {
		return limitPerCoupon;
	}

	public int getLimitPerUser() {
		return limitPerUser;
	}

	public int getMaximumRevenue() {
		return maximumRevenue;
	}

	public int getMinimumRevenue() {
		return minimumRevenue;
	}

	public String getName() {
		return name;
	}

	public Date getStartDate() {
		return startDate;
	}

	public long getUserId() {
		return userId;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public void setDiscountValue(int discountValue) {
		this.discountValue = discountValue;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setLimitPerCoupon(int limitPerCoupon) {
		this.limitPerCoupon = limitPerCoupon;
	}

	public void setLimitPerUser(int limitPerUser) {
		this.limitPerUser = limitPerUser;
	}

	public void setMaximumRevenue(int maximumRevenue) {
		this.maximumRevenue = maximumRevenue;
	}

	public void setMinimumRevenue(int minimumRevenue) {
		this.minimumRevenue = minimumRevenue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
