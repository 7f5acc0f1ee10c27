package com.vellavo.chat.entity

/**
 * One entry of GET api/rights/v1/calling (ApiService.getCallingRights); nothing reads its fields yet.
 */
class CallingRight
