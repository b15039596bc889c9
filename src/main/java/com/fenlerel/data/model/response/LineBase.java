/*
 * Holds one record's delivery, device, time-slot and account attributes as plain nullable
 * properties, with no logic beyond storing and returning them. Every field starts as null and each
 * setter replaces its field without checks, so a value never set and one set to null look the same
 * to callers. The nested enum carries one string per choice, equal to its constant name. Being
 * Serializable, an instance can be written as a whole, since every field type here is
 * serializable.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;
import java.util.Date;

public class LineBase implements Serializable {

  /**
   * Every field is a boxed type rather than a primitive, so null can mean not supplied; unboxing
   * any of them into a primitive while null throws NullPointerException.
   */
  private Boolean active = null;
  /**
   * Null unless set; when set, one of the three choices declared in the enum below.
   */
  private AlternativeProductChoiceEnum alternativeProductChoice = null;
  private Long alternativeRegionId = null;
  private Integer companyId = null;
  /**
   * createdAt and creationDate are separate fields with no link between them: setting one leaves
   * the other unchanged, and nothing here keeps them equal.
   */
  private Date createdAt = null;
  private Date creationDate = null;
  private Long creatorId = null;
  private String crmTransactionId = null;
  private String deviceChannel = null;
  private String devicePlatform = null;
  private String deviceType = null;
  private String deviceVersion = null;
  private Long districtId = null;
  private String deliveryAddressDetails = null;
  private Long deliveryAddressId = null;
  private String deliveryAddressObjectType = null;
  private String deliveryAddressPhone = null;
  /**
   * Date is mutable and its getter returns this same reference, so a caller who changes the
   * returned Date changes this object's deliveryDate too; the same holds for createdAt,
   * creationDate and lastUpdatedAt.
   */
  private Date deliveryDate = null;
  private Integer deliveryPrice = null;
  private Long id = null;
  private String ip = null;
  private Boolean lastTimeSlotOfDay = null;
  private Date lastUpdatedAt = null;
  private String loyaltyCard = null;
  /**
   * Kept beside deliveryPrice as a plain Integer; nothing in this class compares the two or checks
   * either against an order total.
   */
  private Integer minimumRequiredTotalPrice = null;
  private String note = null;
  private String origin = null;
  private Long regionId = null;
  private Long userId = null;
  /**
   * Read through getVip, which returns the Boolean itself, so code such as if (line.getVip())
   * throws NullPointerException when this was never set.
   */
  private Boolean vip = null;
  private Long storeId = null;
  private String timeSlotDetails = null;
  private Integer timeSlotGroup = null;
  private Long timeSlotId = null;

  /**
   * Each constant's value is the same text as its name, so getValue() and name() give equal
   * strings; for example NO_ALTERNATIVE.getValue() is "NO_ALTERNATIVE".
   */
  public enum AlternativeProductChoiceEnum implements Serializable {
    UP_TO_PERSONNEL("UP_TO_PERSONNEL"),
    NO_ALTERNATIVE("NO_ALTERNATIVE"),
    UP_TO_CUSTOMER("UP_TO_CUSTOMER");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private String value;

    private AlternativeProductChoiceEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Getters return fields exactly as stored, with no defaults filled in, so each one returns null
   * until its setter has been called with a value.
   */
  public Boolean getActive() {
    return active;
  }

  public AlternativeProductChoiceEnum getAlternativeProductChoice() {
    return alternativeProductChoice;
  }

  public Long getAlternativeRegionId() {
    return alternativeRegionId;
  }

  public Integer getCompanyId() {
    return companyId;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  public Long getCreatorId() {
    return creatorId;
  }

  public String getCrmTransactionId() {
    return crmTransactionId;
  }

  public String getDeliveryAddressDetails() {
    return deliveryAddressDetails;
  }

  public Long getDeliveryAddressId() {
    return deliveryAddressId;
  }

  public String getDeliveryAddressObjectType() {
    return deliveryAddressObjectType;
  }

  public String getDeliveryAddressPhone() {
    return deliveryAddressPhone;
  }

  public Date getDeliveryDate() {
    return deliveryDate;
  }

  public Integer getDeliveryPrice() {
    return deliveryPrice;
  }

  public String getDeviceChannel() {
    return deviceChannel;
  }

  public String getDevicePlatform() {
    return devicePlatform;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public String getDeviceVersion() {
    return deviceVersion;
  }

  public Long getDistrictId() {
    return districtId;
  }

  public Long getId() {
    return id;
  }

  public String getIp() {
    return ip;
  }

  public Boolean getLastTimeSlotOfDay() {
    return lastTimeSlotOfDay;
  }

  public Date getLastUpdatedAt() {
    return lastUpdatedAt;
  }

  public String getLoyaltyCard() {
    return loyaltyCard;
  }

  public Integer getMinimumRequiredTotalPrice() {
    return minimumRequiredTotalPrice;
  }

  public String getNote() {
    return note;
  }

  public String getOrigin() {
    return origin;
  }

  public Long getRegionId() {
    return regionId;
  }

  public Long getStoreId() {
    return storeId;
  }

  public String getTimeSlotDetails() {
    return timeSlotDetails;
  }

  public Integer getTimeSlotGroup() {
    return timeSlotGroup;
  }

  public Long getTimeSlotId() {
    return timeSlotId;
  }

  public Long getUserId() {
    return userId;
  }

  public Boolean getVip() {
    return vip;
  }

  /**
   * Setters store their argument as given, null included, with no range or format check; passing
   * null puts a field back to its initial state.
   */
  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setAlternativeProductChoice(AlternativeProductChoiceEnum alternativeProductChoice) {
    this.alternativeProductChoice = alternativeProductChoice;
  }

  public void setAlternativeRegionId(Long alternativeRegionId) {
    this.alternativeRegionId = alternativeRegionId;
  }

  public void setCompanyId(Integer companyId) {
    this.companyId = companyId;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setCreationDate(Date creationDate) {
    this.creationDate = creationDate;
  }

  public void setCreatorId(Long creatorId) {
    this.creatorId = creatorId;
  }

  public void setCrmTransactionId(String crmTransactionId) {
    this.crmTransactionId = crmTransactionId;
  }

  public void setDeliveryAddressDetails(String deliveryAddressDetails) {
    this.deliveryAddressDetails = deliveryAddressDetails;
  }

  public void setDeliveryAddressId(Long deliveryAddressId) {
    this.deliveryAddressId = deliveryAddressId;
  }

  public void setDeliveryAddressObjectType(String deliveryAddressObjectType) {
    this.deliveryAddressObjectType = deliveryAddressObjectType;
  }

  public void setDeliveryAddressPhone(String deliveryAddressPhone) {
    this.deliveryAddressPhone = deliveryAddressPhone;
  }

  /**
   * The Date argument is kept by reference, not copied, so later changes the caller makes to it
   * show up through getDeliveryDate.
   */
  public void setDeliveryDate(Date deliveryDate) {
    this.deliveryDate = deliveryDate;
  }

  public void setDeliveryPrice(Integer deliveryPrice) {
    this.deliveryPrice = deliveryPrice;
  }

  public void setDeviceChannel(String deviceChannel) {
    this.deviceChannel = deviceChannel;
  }

  public void setDevicePlatform(String devicePlatform) {
    this.devicePlatform = devicePlatform;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setDeviceVersion(String deviceVersion) {
    this.deviceVersion = deviceVersion;
  }

  public void setDistrictId(Long districtId) {
    this.districtId = districtId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  /**
   * Null here makes getLastTimeSlotOfDay return null, which callers must handle apart from false.
   */
  public void setLastTimeSlotOfDay(Boolean lastTimeSlotOfDay) {
    this.lastTimeSlotOfDay = lastTimeSlotOfDay;
  }

  public void setLastUpdatedAt(Date lastUpdatedAt) {
    this.lastUpdatedAt = lastUpdatedAt;
  }

  public void setLoyaltyCard(String loyaltyCard) {
    this.loyaltyCard = loyaltyCard;
  }

  public void setMinimumRequiredTotalPrice(Integer minimumRequiredTotalPrice) {
    this.minimumRequiredTotalPrice = minimumRequiredTotalPrice;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setRegionId(Long regionId) {
    this.regionId = regionId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setVip(Boolean vip) {
    this.vip = vip;
  }

  public void setStoreId(Long storeId) {
    this.storeId = storeId;
  }

  public void setTimeSlotDetails(String timeSlotDetails) {
    this.timeSlotDetails = timeSlotDetails;
  }

  public void setTimeSlotGroup(Integer timeSlotGroup) {
    this.timeSlotGroup = timeSlotGroup;
  }

  /**
   * Sets only timeSlotId; timeSlotGroup and timeSlotDetails have their own setters and are not
   * updated to match.
   */
  public void setTimeSlotId(Long timeSlotId) {
    this.timeSlotId = timeSlotId;
  }
}
