package com.calvefen.whatyoulost.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the hub's meetingSchedule call: a change of a claim's meeting (status is
 * MeetingStatus, MeetingSchedule, MeetingReject or CaseClose), sent by senderId to recieverid.
 * Type is the sender's role in the claim.
 */
public class ChatStatusModel {

    @SerializedName("senderId")
    @Expose
    private String senderId;
    @SerializedName("recieverid")
    @Expose
    private String recieverid;
    @SerializedName("iclaimid")
    @Expose
    private String iclaimid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("vName")
    @Expose
    private String vName;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getsenderId() {
        return senderId;
    }

    public String getrecieverid() {
        return recieverid;
    }

    public String geticlaimid() {
        return iclaimid;
    }

    public String getstatus() {
        return status;
    }

    public String getdate() {
        return date;
    }

    public String getvName() {
        return vName;
    }

    public String getType() {
        return type;
    }

}
