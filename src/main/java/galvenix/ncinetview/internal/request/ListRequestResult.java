/*
 * Holds the outcome of looking up one alias group: the input aliases, every alias found, the
 * matched entity IDs and a selected flag. toString needs all three collections set and prints each
 * on its own line.
 */
package galvenix.ncinetview.internal.request;

import java.util.Collection;

public class ListRequestResult {

    public Long ID = 0L;
    public Collection<String> inputAliases = null;
    public Collection<String> allAliases = null;
    public Collection<String> entitiesRIDs = null;
    /**
     * ListResultPanel keeps this flag in step with its checkbox.
     */
    public boolean selected = false;

    @Override
    public String toString() {
        String res = "input aliases: ";
        for (String s : inputAliases) {
            res += s + " ";
        }
        res += "\n";
        res += "all aliases: ";
        for (String s : allAliases) {
            res += s + " ";
        }
        res += "\n";
        res += "entitites rids: ";
        for (String s : entitiesRIDs) {
            res += s + " ";
        }
        res += "\n";
        return res;
    }
}
