package app.device;

/** 各开关延迟重新启用 (case 0: ANC 按钮组, case 1: 双连接开关, case 2: 入耳检测开关, case 3: K 歌开关, 其余: 游戏模式开关) */
public final class ControlReenabler implements Runnable {
    public final int kind;
    public final DeviceFragment fragment;

    public ControlReenabler(DeviceFragment fragment, int kind) { this.kind = kind; this.fragment = fragment; }

    @Override
    public final void run() {
        // Home closed within the delay: the page's views are gone, nothing is left to re-enable.
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                // ANC buttons were blocked with setClickable, not setEnabled, so they are restored
                // the same way.
                fragment.binding.ancButton.setClickable(true);
                fragment.binding.offButton.setClickable(true);
                fragment.binding.passButton.setClickable(true);
                break;
            case 1:
                // 启用双连接开关
                fragment.binding.dualPairSwitch.setEnabled(true);
                break;
            case 2:
                // 恢复入耳检测开关
                fragment.binding.inEarSwitch.setEnabled(true);
                break;
            case 3:
                // 恢复 K 歌开关
                fragment.binding.kSongSwitch.setEnabled(true);
                break;
            // Kinds 4, 5 and any other unlisted kind end here.
            default:
                // 恢复游戏模式开关
                fragment.binding.gameModeSwitch.setEnabled(true);
                break;
        }
    }
}
