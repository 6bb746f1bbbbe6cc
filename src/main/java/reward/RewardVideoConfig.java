/*
 * Starts as an offer that is off, with no key and no popup text, until remote config fills it.
 */
package reward;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward-video offer of remote config: whether it is on, the key under which it is shown only
 * once, and its popup text per language.
 */
public final class RewardVideoConfig {
    public boolean status = false;
    public String type = "";
    public List<PopupInfo> popupInfo = new ArrayList<>();
}
