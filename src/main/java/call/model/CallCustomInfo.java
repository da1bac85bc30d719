/*
 * An empty serializable holder for extra call data, used as a field in CallInfo.
 */
package call.model;

import java.io.Serializable;

/*网易云信
* 发起通话其他数据
*/
public class CallCustomInfo implements Serializable {
    public CallCustomInfo() {
    }
}
