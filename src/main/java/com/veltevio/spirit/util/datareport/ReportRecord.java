package com.veltevio.spirit.util.datareport;

import com.proto.model.ReportEvent;
import com.proto.model.ReportEventEx;

/**
 * One row of the DataReport table. The types value decides which of message or messageEx is filled
 * in.
 */
public class ReportRecord {

    /**
     *  Data id.
     */
    private int id;

    /**
     * Date time.
     */
    private int dataTime;

    /**
     * Normal message.
     */
    private ReportEvent message;

    /**
     * Message with parameters.
     */
    private ReportEventEx messageEx;

    /**
     * 1 represents ReportEvent, 2 represents ReportEventEx.
     */
    private int types = 1;

    /**
     * Instantiates a new Record.
     */
    public ReportRecord() {

    }

    /**
     * Sets id.
     * @param id the id
     */
    public void setId(int id) {
        // Row id from the table. It is set when loading but has no getter here.
        this.id = id;
    }

    /**
     * Gets date time.
     * @return the date time
     */
    public int getDataTime() {
        // Seconds since the epoch, stored as an int at save time.
        return dataTime;
    }

    /**
     * Sets date time.
     * @param dataTime the date time
     */
    public void setDataTime(int dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Gets message.
     * @return the message
     */
    public ReportEvent getMessage() {
        return message;
    }

    /**
     * Sets message.
     * @param message the message
     */
    public void setMessage(ReportEvent message) {
        // Filled only when types is 1 and the stored blob parsed without error.
        this.message = message;
    }

    /**
     * Gets message ex.
     * @return the messageEx
     */
    public ReportEventEx getMessageEx() {
        return messageEx;
    }

    /**
     * Sets message ex.
     * @param messageEx the messageEx
     */
    public void setMessageEx(ReportEventEx messageEx) {
        // Filled only when types is 2 and the stored blob parsed without error.
        this.messageEx = messageEx;
    }

    /**
     * Gets types.
     * @return the types
     */
    public int getTypes() {
        return types;
    }

    /**
     * Sets types.
     * @param types the types
     */
    public void setTypes(int types) {
        // The default of 1 is kept unless the loaded row says otherwise.
        this.types = types;
    }
}
