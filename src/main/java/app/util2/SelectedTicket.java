package app.util2;

/**
 * Holds the current ticket choice as static fields shared by the whole process: a type id plus an
 * account number and name each for day and family tickets. Each value has a plain getter and
 * setter with no checks, so null is stored as given and the last writer wins; nothing is
 * synchronized.
 */
public final class SelectedTicket {
    /**
     * The fields are public as well as having accessors, so a write through either path is seen by
     * both.
     */
    public static String familyTicketAccountName = "";
    public static String ticketTypeId = "100000";
    public static String dayTicketAccountName = "";
    public static String familyTicketAccountNo = "";
    public static String dayTicketAccountNo = "";

    public static final String getDayTicketAccountNo() {
        return dayTicketAccountNo;
    }

    public static final void setDayTicketAccountNo(String str) {
        dayTicketAccountNo = str;
    }

    public static final String getDayTicketAccountName() {
        return dayTicketAccountName;
    }

    public static final void setDayTicketAccountName(String str) {
        dayTicketAccountName = str;
    }

    public static final String getFamilyTicketAccountNo() {
        return familyTicketAccountNo;
    }

    public static final void setFamilyTicketAccountNo(String str) {
        familyTicketAccountNo = str;
    }

    public static final String getFamilyTicketAccountName() {
        return familyTicketAccountName;
    }

    public static final void setFamilyTicketAccountName(String str) {
        familyTicketAccountName = str;
    }

    public static final String getTicketTypeId() {
        return ticketTypeId;
    }

    public static final void setTicketTypeId(String str) {
        ticketTypeId = str;
    }
}
