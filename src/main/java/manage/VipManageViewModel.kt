package manage

import vip.VipInfoViewModel

/**
 * 会员管理：与会员信息页相同的两项查询
 */
class VipManageViewModel : VipInfoViewModel()
