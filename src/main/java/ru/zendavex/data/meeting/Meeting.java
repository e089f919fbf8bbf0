package ru.zendavex.data.meeting;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

/**
 * The user's own meeting, cached by ActiveAndroid; createTime is the server's time_create in seconds.
 */
@Table(name = "meeting")
@Keep
public class Meeting extends Model {

    public static final long LIFETIME = 24 * 3600000L;

    @Column(name = "meetingId")
    public int meetingId;

    @Column(name = "type")
    public int type;

    @Column(name = "createTime")
    public long createTime;

    public Meeting() {
        super();
    }

    public Meeting(int meetingId, int type, long createTime) {
        super();
        this.meetingId = meetingId;
        this.type = type;
        this.createTime = createTime;
    }

    /** Milliseconds left until the meeting expires; negative once it has. */
    public long getExpirationTime() {
        return createTime * 1000 + LIFETIME - System.currentTimeMillis();
    }
}
