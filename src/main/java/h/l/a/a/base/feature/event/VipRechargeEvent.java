package h.l.a.a.base.feature.event;

/**
 * 充值成功，更新VIP信息
 */
public class VipRechargeEvent
{
}
