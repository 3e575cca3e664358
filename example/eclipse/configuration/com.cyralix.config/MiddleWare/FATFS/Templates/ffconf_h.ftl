/* ffconf.h: FatFs configuration, generated ${CurrentData} for ${middleType} */
#ifndef FFCONF_H
#define FFCONF_H
#define FF_VOLUMES ${Settings_Volumes}
#define FF_USE_LFN ${Settings_LongFileName}
#define FF_SDIO_MODE "${SDIO_Mode}"
/* user code begin defines */
/* user code end defines */
#endif
