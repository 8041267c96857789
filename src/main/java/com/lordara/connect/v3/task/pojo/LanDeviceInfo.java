package com.lordara.connect.v3.task.pojo;

/**
 * A device found on the LAN, as listed for adding: enabled when it can be added, checked when
 * chosen.
 */
public class LanDeviceInfo {
    private String eseeId;
    private boolean enabled = true;
    private boolean checked;

    public String getEseeId() { return eseeId; }
    public void setEseeId(String eseeId) { this.eseeId = eseeId; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
