/*
 * Response wrapper whose data holds the update record, or null.
 */
package com.garreza.quan.induce

import com.garreza.quan.dto.BaseDTO

class AppUpGradeDto : BaseDTO() {

    var data: AppUpdateInfo? = null
}
