#include "ffconf.h"
/* user code begin includes */
/* user code end includes */
const int fatfs_volumes = ${Settings_Volumes};
