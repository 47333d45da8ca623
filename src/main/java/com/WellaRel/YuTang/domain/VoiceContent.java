/*
 * Value holder for the content that Message.getContent loads through VoiceContentDao when MsgType
 * is "voice", holding a voice ID, a duration and a recognition text.
 */
package com.WellaRel.YuTang.domain;

public class VoiceContent extends Content {

    private String VoiceID;
    /**
     * Stored as a plain int; this class checks neither a unit nor a range.
     */
    private int VoiceDuration;
    private String VoiceRecognition;
    /**
     * Row key. It must equal the owning message's messageID for getContent to find this row.
     */
    private Long id;

    public VoiceContent() {
    }

    public VoiceContent(Long id, String VoiceID, int VoiceDuration, String VoiceRecognition) {
        this.id = id;
        this.VoiceID = VoiceID;
        this.VoiceDuration = VoiceDuration;
        this.VoiceRecognition = VoiceRecognition;
    }

    public String getVoiceID() {
        return VoiceID;
    }

    public void setVoiceID(String VoiceID) {
        this.VoiceID = VoiceID;
    }

    public int getVoiceDuration() {
        return VoiceDuration;
    }

    public void setVoiceDuration(int VoiceDuration) {
        this.VoiceDuration = VoiceDuration;
    }

    public String getVoiceRecognition() {
        return VoiceRecognition;
    }

    public void setVoiceRecognition(String VoiceRecognition) {
        this.VoiceRecognition = VoiceRecognition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
