package feedback.records.ui

/** The feedback list spaces its rows as the coupon list does: 8dp below every row but the last. */
typealias FeedbackRecordsItemDecoration = app.coupon.CouponItemDecoration
